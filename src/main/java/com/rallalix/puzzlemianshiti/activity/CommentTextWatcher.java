/*
 * Caps the comment input at 140 characters and keeps the remaining-count label current as the text
 * changes.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.rallalix.puzzlemianshiti.util.Logger;

class CommentTextWatcher implements TextWatcher {
    private static final int MAX_INPUT_COUNT = 140;

    final ViewComment comment;

    CommentTextWatcher(ViewComment comment) {
        this.comment = comment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Debug log of the current text and comment mode before each change.
        Logger.d("commentcomment", comment.commentInput.getText().toString() + "(" + comment.commentMode);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The label subtracts the typed length plus the prefix and quote lengths. For example, 20
        // typed characters, a 5-character prefix and an empty quote show 115.
        if (MAX_INPUT_COUNT - s.length() >= 0) {
            comment.counter.setText("还可输入" + (MAX_INPUT_COUNT - s.length() - comment.prefixText.length() - comment.quoteText.length()) + "个字");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Anything past 140 is cut off. A paste reaching 150 characters drops the last 10. That
        // delete triggers the watcher again, which then finds 140 and does nothing.
        if (MAX_INPUT_COUNT - s.length() < 0) {
            s.delete(MAX_INPUT_COUNT, s.length());
        }
    }
}

/*
 * Applies a choice from the class popup. It closes the popup, makes the chosen item's type the
 * current subject, reloads the questions, shows the item's name as the title and records the
 * switch.
 */
package com.rallalix.puzzlemianshiti.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rallalix.puzzlemianshiti.QuestionManager;
import com.rallalix.puzzlemianshiti.b.ClassSelectorAdapter;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final QuestionListActivity activity;

    final ClassSelectorAdapter adapter;

    ItemClickListener( QuestionListActivity activity,
            ClassSelectorAdapter adapter ) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick( AdapterView<?> parent,
            View view, int position, long id ) {
        // The popup is dismissed only if it is still showing, so a popup that is already closed is
        // left alone.
        if( activity.classPopup.isShowing() ) {
            activity.classPopup.dismiss();
        }
        // position indexes the adapter's class items, and that same item supplies both the subject
        // type and the title.
        String subject = adapter.getClassItem(
                position ).getType();
        // The subject is recorded before refreshQuestions and trackSwitchClass are called, so
        // both run after the new choice is in place.
        QuestionManager.getInstance().setCurrentSubject(
                subject );
        activity.refreshQuestions();
        activity.setTitle(
                adapter.getClassItem( position ).getName() );
        activity.trackSwitchClass( subject );
    }
}

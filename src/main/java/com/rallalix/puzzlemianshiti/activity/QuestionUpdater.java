/*
 * Shows the question at the given index. It fills the content text and option adapter, refreshes
 * the options, and sets the 1-based number, so index 0 shows "1". It then clears the answered flag
 * so the new question can be answered.
 */
package com.rallalix.puzzlemianshiti.activity;

class QuestionUpdater implements Runnable {
    final IntellectualTestActivity activity;
    final int index;

    QuestionUpdater(IntellectualTestActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.contentText.setText(activity.questions.get(index).getContent());
        activity.adapter.setQuestionOptions(activity.questions.get(index));
        activity.adapter.notifyDataSetChanged();
        activity.testNumber.setText(String.valueOf(index + 1));
        activity.answered = false;
    }
}

package com.rallalix.puzzlemianshiti;

import com.rallalix.puzzlemianshiti.category.QuestionProgress;

import java.util.ArrayList;

/**
 * Fetches the page after the current subject's last id, whether or not a next question exists.
 */
class NextLoadTask implements Runnable {
    final QuestionManager manager;

    NextLoadTask(QuestionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.loading) {
            return;
        } else {
            manager.loading = true;
        }

        QuestionProgress state = manager.getCurrentSubject();
        int index;
        ArrayList<Integer> ids = state.getIds();
        // With no ids the index is 0. With ids [12, 15, 20] it requests from 20.
        if (ids.size() == 0) {
            index = 0;
        } else {
            index = ids.get(ids.size() - 1);
        }
        int result = manager.loadFromServer(state.getCategoryKey(), index);

        if (result == QuestionManager.QuestionListener.SUCCESS) {
            // Posted whether or not a listener is set.
            manager.postToMain(new NotifyLoadedTask(this));
        } else {
            manager.postToMain(new NotifyErrorTask(this, result));
        }
        // Cleared on the worker thread, possibly before the posted notification runs.
        manager.loading = false;
    }
}

package com.rallalix.puzzlemianshiti;

/**
 * Moves the current subject forward, fetching a page first when there is no next question. Needs a
 * current subject.
 */
class LoadTask implements Runnable {
    final QuestionManager manager;

    LoadTask(QuestionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // A task started while another is loading does nothing.
        if (!manager.loading) {
            manager.loading = true;
        } else {
            return;
        }

        String type;
        int index;
        if (!manager.getCurrentSubject().hasNext()) {// no next question yet: fetch from the server
            type = manager.getCurrentSubject().getCategoryKey();
            // The current id is used as the server index.
            index = manager.getCurrentSubject().getCurrentId();
            int result;
            if ((result = manager.loadFromServer(type, index)) != QuestionManager.QuestionListener.SUCCESS) {
                if (manager.listener != null) {
                    // Here loading stays true until NotifyFailedTask clears it on the main thread.
                    manager.postToMain(new NotifyFailedTask(this, result));
                } else {
                    manager.loading = false;
                }
                return;
            }
        }
        // Reached both when a next question existed and after a successful fetch.
        manager.getCurrentSubject().next();

        if (manager.listener != null) {
            manager.postToMain(new NotifyNoDataTask(this));
        }
        // Cleared before NotifyNoDataTask runs.
        manager.loading = false;
    }
}

package com.rallalix.puzzlemianshiti;

/**
 * Tells the listener, on the main thread, that the next page is in.
 */
class NotifyLoadedTask implements Runnable {
    final NextLoadTask parent;

    NotifyLoadedTask(NextLoadTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.manager.listener != null) {
            parent.manager.listener.onNextPageLoaded();
        }
    }
}

package com.rallalix.puzzlemianshiti;

/**
 * Tells the listener, on the main thread, why the next page did not load (FAILED or NET_ERROR).
 */
class NotifyErrorTask implements Runnable {
    final NextLoadTask parent;
    final int code;

    NotifyErrorTask(NextLoadTask parent, int code) {
        this.parent = parent;
        this.code = code;
    }

    @Override
    public void run() {
        if (parent.manager.listener != null) {
            parent.manager.listener.onProgress(code);
        }
    }
}

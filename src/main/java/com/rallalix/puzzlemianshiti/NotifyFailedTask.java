package com.rallalix.puzzlemianshiti;

class NotifyFailedTask implements Runnable {
    final LoadTask parent;
    final int code;

    NotifyFailedTask(LoadTask parent, int code) {
        this.parent = parent;
        this.code = code;
    }

    @Override
    public void run() {
        // Runs on the main thread. loading clears only after the failure callback returns.
        parent.manager.listener.onLoadFailed(code);
        parent.manager.loading = false;
    }
}

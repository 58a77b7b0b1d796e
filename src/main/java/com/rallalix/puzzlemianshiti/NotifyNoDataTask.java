package com.rallalix.puzzlemianshiti;

class NotifyNoDataTask implements Runnable {
    final LoadTask parent;

    NotifyNoDataTask(LoadTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Posted only if a listener was set then. Always reports zero.
        parent.manager.listener
                .onLoaded(0);
    }
}

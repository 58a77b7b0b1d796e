/*
 * A started service that, on each start, runs a CounterThread around the launch count kept in
 * private preferences, then saves that count back once the thread ends. onCreate loads the count
 * into the field before any start command runs.
 */
package com.rallalix.puzzlemianshiti;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 后台服务: 每次随应用启动时计数, 每隔一次上报一次启动
 */
public class CoreService extends Service {
    private static final String PREFS = "core_service";
    int count;

    @Override
    public void onCreate() {
        super.onCreate();
        count = getSharedPreferences(PREFS, MODE_PRIVATE).getInt("count", 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final CounterThread counter = new CounterThread(new CoreServiceCounter(this));
        counter.start();
        new Thread() {
            @Override
            public void run() {
                try {
                    // Waiting here, off the main thread, keeps onStartCommand from blocking; if
                    // this wait is interrupted, the count is not saved.
                    counter.join();
                } catch (InterruptedException e) {
                    return;
                }
                // the count is kept for the next start
                getSharedPreferences(PREFS, MODE_PRIVATE).edit().putInt("count", count).commit();
            }
        }.start();
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static class CoreServiceCounter {
        final CoreService service;

        CoreServiceCounter(CoreService service) {
            this.service = service;
        }
    }
}

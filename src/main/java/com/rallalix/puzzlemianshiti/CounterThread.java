/*
 * Runs once per start on its own thread and uses the owning service's count field as a toggle.
 * When count is 1, it fetches the device id, reports startup for the current user and resets count
 * to 0. Any other value is incremented.
 */
package com.rallalix.puzzlemianshiti;

import com.rallalix.puzzlemianshiti.util.AppUtils;

class CounterThread extends Thread {
    final CoreService.CoreServiceCounter owner;
    CounterThread(CoreService.CoreServiceCounter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();
        // alternates: reports on every second run
        if (owner.service.count == 1) {
            AppUtils.getUdid(owner.service.getApplicationContext());
            AppUtils.reportStartup(MainApp.getInstance().getUserInfo().getUserId());
            owner.service.count = 0;
        } else {
            owner.service.count++;
        }
    }
}

package com.landatro.doctormrb.ui.flash;

import java.util.TimerTask;

/**
 * Runs every second on the timer's thread and updates the skip label on the UI thread.
 */
class CountdownTimerTask extends TimerTask {
    final FlashActivity activity;

    CountdownTimerTask(FlashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new SkipCountdownRunnable(this));
    }
}

/*
 * Performs one tick: it decrements countDown and shows "跳过 " plus the new value on the label. Once
 * the value drops below 1, it stops the timer and hides the label.
 */
package com.landatro.doctormrb.ui.flash;

class SkipCountdownRunnable implements Runnable {
    final CountdownTimerTask timerTask;

    SkipCountdownRunnable(CountdownTimerTask countdownTimerTask) {
        this.timerTask = countdownTimerTask;
    }

    @Override
    public void run() {
        FlashActivity flashActivity = this.timerTask.activity;
        flashActivity.countDown--;
        this.timerTask.activity.tvTime.setText(new StringBuilder().append("跳过 ").append(this.timerTask.activity.countDown).toString());
        if (this.timerTask.activity.countDown < 1) {
            this.timerTask.activity.timer.cancel();
            // 8 is View.GONE, so the label is hidden and stops taking up space.
            this.timerTask.activity.tvTime.setVisibility(8);
        }
    }
}

/*
 * Runnable that redraws the activity's order list by notifying its adapter, so it must run on the
 * main thread.
 */
package com.landatro.doctormrb.services.consult.schedules;

class DelayedRefreshTask implements Runnable {

    final ScheduleDetailActivity activity;

    DelayedRefreshTask(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.orderAdapter.notifyDataSetChanged();
    }
}

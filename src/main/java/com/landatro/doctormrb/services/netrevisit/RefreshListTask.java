/*
 * Runnable that hands the activity's mySchedules to its adapter; both are read when run, so the
 * list current at that moment is used.
 */
package com.landatro.doctormrb.services.netrevisit;

/**
 * 刷新列表
 */
class RefreshListTask implements Runnable {
    final NetReVisitActivity activity;

    RefreshListTask(NetReVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.updateConsults(activity.mySchedules);
    }
}

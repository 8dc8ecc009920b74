/*
 * Runnable that redraws the activity's list; the adapter is read from the activity when run, not
 * when built.
 */
package com.landatro.doctormrb.services.netrevisit;

/**
 * 刷新数据
 */
class RefreshDataTask implements Runnable {
    final NetReVisitActivity activity;

    RefreshDataTask(NetReVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}

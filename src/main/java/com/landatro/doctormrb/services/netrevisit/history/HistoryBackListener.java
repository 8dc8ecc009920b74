package com.landatro.doctormrb.services.netrevisit.history;

import android.view.View;

/**
 * Back button of the history screen: closes it.
 */
class HistoryBackListener implements View.OnClickListener {
    final HistoryListActivity activity;

    HistoryBackListener(HistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

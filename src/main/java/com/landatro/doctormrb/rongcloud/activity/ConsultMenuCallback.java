package com.landatro.doctormrb.rongcloud.activity;

import android.view.View;

/**
 * Confirms the reception-cancel reason dialog: cancels the re-visit with the chosen reason, then closes it.
 */
class ConsultMenuCallback implements View.OnClickListener {
    final ConversationActivity activity;

    ConsultMenuCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateNetrevisitOrder(activity.buildNetrevisitCancelParams());
        activity.consultMenuDialog.dismiss();
    }
}

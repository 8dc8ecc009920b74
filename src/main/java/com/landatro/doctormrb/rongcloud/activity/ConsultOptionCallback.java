package com.landatro.doctormrb.rongcloud.activity;

import android.view.View;

/**
 * Confirms the reception-cancel option dialog: cancels the re-visit with the chosen reason, then closes it.
 */
class ConsultOptionCallback implements View.OnClickListener {
    final ConversationActivity activity;

    ConsultOptionCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateNetrevisitOrder(activity.buildCancelReasonParams());
        activity.consultOptionDialog.dismiss();
    }
}

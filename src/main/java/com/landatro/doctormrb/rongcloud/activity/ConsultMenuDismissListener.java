/*
 * Cancel button of the consult menu dialog: it only dismisses consultMenuDialog, so no cancel
 * parameters are built or sent.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.view.View;

/**
 * Closes the reason dialog without sending anything.
 */
class ConsultMenuDismissListener implements View.OnClickListener {
    final ConversationActivity activity;

    ConsultMenuDismissListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.consultMenuDialog.dismiss();
    }
}

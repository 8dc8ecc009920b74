/*
 * Cancel button of the option dialog: it only dismisses consultOptionDialog, so the chosen reason
 * is never sent and the reception stays as it was.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.view.View;

/**
 * Closes the option dialog without sending anything.
 */
class ConsultOptionDismissListener implements View.OnClickListener {
    final ConversationActivity activity;

    ConsultOptionDismissListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.consultOptionDialog.dismiss();
    }
}

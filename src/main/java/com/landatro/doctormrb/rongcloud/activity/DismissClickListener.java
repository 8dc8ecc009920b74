/*
 * Closes the activity's cancel-reason dialog and sends nothing. The dialog is read from the
 * activity when the click happens.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ConversationActivity activity;

    DismissClickListener(ConversationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.cancelReasonDialog.dismiss();
    }
}

/*
 * Closes the activity's netrevisitDialog and sends no request. The dialog field is read from the
 * activity when the click happens.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final ConversationActivity activity;

    DismissDialogClickListener(ConversationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.netrevisitDialog.dismiss();
    }
}

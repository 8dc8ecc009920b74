/*
 * Handles the second button of netrevisitDialog. It sends a module-specific request for the stored
 * serve module and then closes the dialog.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.view.View;

import com.zhuxing.baseframe.utils.PreferenceHelper;

class ServeModuleDismissClickListener implements View.OnClickListener {

    final ConversationActivity activity;

    ServeModuleDismissClickListener(ConversationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        // Only two module values send a request. Rapid consult and any other value just close the
        // dialog.
        switch (PreferenceHelper.getInstance().getString("servemodule")) {
            case "servemodule_consult": {
                this.activity.submitNoShow(this.activity.buildCancelParams());
                break;
            }
            case "servemodule_fragmentconsult": {
                this.activity.updateNetrevisitOrder(this.activity.buildNetrevisitCancelParams());
                break;
            }
        }
        // Dismissal runs after the switch regardless of which branch was taken.
        this.activity.netrevisitDialog.dismiss();
    }
}

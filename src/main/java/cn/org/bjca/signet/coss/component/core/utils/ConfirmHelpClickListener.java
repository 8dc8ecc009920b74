package cn.org.bjca.signet.coss.component.core.utils;

import android.os.Handler;
import android.view.View;

/**
 * The close link of a confirm prompt: the prompt closes and the request ends as cancelled (2115).
 */
class ConfirmHelpClickListener implements View.OnClickListener {
    final Handler handler;

    ConfirmHelpClickListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissed = true;
        DialogUtils.dismissConfirm();
        MessageDispatcher.dispatch(2115, null, handler);
    }
}

package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;

/**
 * Hiding the keyboard without confirming closes it; its dismiss listener reports the cancel.
 */
final class KeyboardHideListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogUtils.dismissKeyboard();
    }
}

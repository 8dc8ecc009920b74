/*
 * Closes DialogUtils.keyboardWindow when the back key arrives and consumes that key; every other
 * key returns false and is handled normally.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyDismissListener implements View.OnKeyListener {
    BackKeyDismissListener() {
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogUtils.keyboardWindow.dismiss();
            return true;
        }
        return false;
    }
}

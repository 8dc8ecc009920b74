package cn.org.bjca.signet.coss.component.core.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * Back on a prompt is back on the activity, which cancels the request.
 */
final class PasswordKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && ((Activity) v.getContext()).onKeyDown(keyCode, event);
    }
}

/*
 * Digit key handler for six-box PIN entry. It masks the next box with an asterisk and appends the
 * key's character, looked up by view id in KeyboardConfig.keyChars.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import cn.org.bjca.signet.coss.component.core.keyboard.KeyboardConfig;

final class PinDigitListener implements View.OnClickListener {
    final StringBuffer buffer;
    final EditText[] digitViews;
    final Handler handler;

    PinDigitListener(StringBuffer buffer, EditText[] digitViews, Handler handler) {
        this.buffer = buffer;
        this.digitViews = digitViews;
        this.handler = handler;
    }

    public void onClick(View v) {
        // The guard stops writes past box six; once six characters are stored, a further press
        // changes only the buffer.
        if (buffer.length() < 6) {
            digitViews[buffer.length()].setText("*");
        }
        buffer.append(KeyboardConfig.keyChars.get(Integer.valueOf(v.getId()))
                .charValue());
        // Equality means only the press that makes exactly six characters sets dismissed and posts
        // PinCompleteRunnable; a seventh press posts nothing.
        if (buffer.length() == 6) {
            DialogUtils.dismissed = true;
            new Handler().postDelayed(new PinCompleteRunnable(this), 100L);
        }
    }
}

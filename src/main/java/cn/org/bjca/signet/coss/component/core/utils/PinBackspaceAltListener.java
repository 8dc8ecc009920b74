/*
 * Backspace for a PIN shown as a row of digit EditTexts: it blanks the box of the last entered
 * digit and removes that digit from the buffer.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;
import android.widget.EditText;

final class PinBackspaceAltListener implements View.OnClickListener {
    final StringBuffer buffer;
    final EditText[] digitViews;

    PinBackspaceAltListener(StringBuffer buffer, EditText[] digitViews) {
        this.buffer = buffer;
        this.digitViews = digitViews;
    }

    public void onClick(View v) {
        if (buffer.length() == 0) {
            return;
        }
        // When the buffer is longer than the row, for example 7 characters with 6 boxes, only the
        // buffer shrinks, because there is no box to clear.
        if (buffer.length() <= digitViews.length) {
            digitViews[(buffer.length() - 1)].setText("");
        }
        buffer.delete(buffer.length() - 1, buffer.length());
    }
}

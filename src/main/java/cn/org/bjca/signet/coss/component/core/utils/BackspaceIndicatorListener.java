/*
 * Backspace handler for a text PIN field: it drops the last character from both the EditText and
 * the shared StringBuffer, so the two stay the same length.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

final class BackspaceIndicatorListener implements View.OnClickListener {
    final EditText input;
    final StringBuffer buffer;
    final View view;

    BackspaceIndicatorListener(EditText input, StringBuffer buffer, View view) {
        this.input = input;
        this.buffer = buffer;
        this.view = view;
    }

    public void onClick(View v) {
        StringBuffer sb = new StringBuffer(input.getText().toString());
        if (sb.length() != 0) {
            sb.delete(sb.length() - 1, sb.length());
            input.setText(sb.toString());
            buffer.delete(buffer.length() - 1, buffer.length());
        }
        // This check runs even when the field was already empty; for example, deleting from 6
        // characters to 5 disables the button.
        if (sb.length() < 6) {
            DialogUtils.disableButton(this.view);
        }
        // Once the field is empty, the image with this id inside view is made visible.
        if (sb.length() == 0) {
            ImageView tmp = (ImageView) view
                    .findViewById(805306375);
            tmp.setVisibility(View.VISIBLE);
        }
    }
}

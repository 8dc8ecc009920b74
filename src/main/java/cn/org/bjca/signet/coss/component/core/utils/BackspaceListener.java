/*
 * Backspace handler that removes the last character from an EditText and from the StringBuffer
 * that mirrors it; an empty field returns early, so neither is changed.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;
import android.widget.EditText;

final class BackspaceListener implements View.OnClickListener {
    final EditText input;
    final StringBuffer buffer;

    BackspaceListener(EditText input, StringBuffer buffer) {
        this.input = input;
        this.buffer = buffer;
    }

    public void onClick(View v) {
        StringBuffer sb = new StringBuffer(input.getText().toString());
        if (sb.length() == 0) {
            return;
        }
        sb.delete(sb.length() - 1, sb.length());
        input.setText(sb.toString());
        // The buffer is trimmed only when the field had text, so both must hold the same
        // characters to stay in step.
        buffer.delete(buffer.length() - 1, buffer.length());
    }
}

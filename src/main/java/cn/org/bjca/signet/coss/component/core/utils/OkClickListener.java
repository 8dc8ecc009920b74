/*
 * Dialog button handler that only dismisses its dialog; no message reaches any handler.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

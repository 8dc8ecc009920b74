/*
 * The no button of a confirm prompt opened through DeleteCertDialogListener: it only closes the
 * confirm popup and sends the handler nothing.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;

final class DeleteCertDialogNoListener implements View.OnClickListener {
    final DeleteCertDialogListener owner;

    DeleteCertDialogNoListener(DeleteCertDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissConfirm();
    }
}

package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;

/**
 * Same as DeleteCertYesListener for the six-box pad: the pad closes without a cancel and 2021
 * requests the certificate again.
 */
final class DeleteCertDialogYesListener implements View.OnClickListener {
    final DeleteCertDialogListener owner;

    DeleteCertDialogYesListener(DeleteCertDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissed = true;
        DialogUtils.dismissKeyboard();
        DialogUtils.dismissConfirm();
        MessageDispatcher.dispatch(2021, null, owner.handler);
    }
}

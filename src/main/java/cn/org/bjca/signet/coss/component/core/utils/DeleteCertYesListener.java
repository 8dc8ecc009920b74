/*
 * The "yes" answer to the certificate-deletion confirmation; it uses the owner only for its
 * handler.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;

class DeleteCertYesListener implements View.OnClickListener
{
    final DeleteCertListener owner;
    
    DeleteCertYesListener(DeleteCertListener owner)
    {
        this.owner = owner;
    }
    
    public void onClick(View v)
    {
        // Setting dismissed before closing keyboardWindow stops any dismiss listener that checks
        // the flag from also sending 2115, so only 2021 is dispatched.
        DialogUtils.dismissed = true;
        DialogUtils.keyboardWindow.dismiss();
        DialogUtils.dismissConfirm();
        MessageDispatcher.dispatch(2021, null, owner.handler);
    }
}

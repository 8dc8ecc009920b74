/*
 * The "no" answer to DeleteCertListener's confirmation: it closes only the confirmation, leaves
 * the keyboard window open and sends no message.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;

class DeleteCertNoListener  implements View.OnClickListener
{
    final DeleteCertListener owner;
    
    DeleteCertNoListener(DeleteCertListener owner)
    {
        this.owner = owner;
    }
    
    public void onClick(View v)
    {
        DialogUtils.dismissConfirm();
    }
}

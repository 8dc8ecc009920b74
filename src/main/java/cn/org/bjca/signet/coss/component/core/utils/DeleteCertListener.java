/*
 * Shows a bottom confirmation asking whether to delete the local certificate.
 * DeleteCertYesListener then closes both windows and dispatches 2021; DeleteCertNoListener only
 * closes the confirmation.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;

final class DeleteCertListener implements View.OnClickListener
{
    final Context context;
    final Handler handler;
    
    DeleteCertListener(Context context, Handler handler)
    {
        this.context = context;
        this.handler = handler;
    }
    
    public void onClick(View v)
    {
        DialogUtils.showBottomConfirmWithCancel(context, "本操作将删除本地证书\n\n确认继续?", handler,
                new DeleteCertYesListener(this), new DeleteCertNoListener(this));
    }
}

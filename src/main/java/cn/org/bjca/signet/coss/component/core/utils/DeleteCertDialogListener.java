/*
 * Asks for confirmation before deleting the local certificate through
 * DialogUtils.showBottomConfirmWithCancel. The answers are handled by DeleteCertDialogYesListener
 * and DeleteCertDialogNoListener, each built with this listener as its source of context and
 * handler.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;

final class DeleteCertDialogListener implements View.OnClickListener {
    final Context context;
    final Handler handler;

    DeleteCertDialogListener(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void onClick(View v) {
        DialogUtils.showBottomConfirmWithCancel(context, "本操作将删除本地证书\n\n确认继续?", handler,
                new DeleteCertDialogYesListener(this), new DeleteCertDialogNoListener(this));
    }
}

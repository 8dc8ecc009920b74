package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;

/**
 * A tip only closes. A confirmation stands in for the PIN of a key used without one: it goes on as
 * 2119 with an empty PIN.
 */
final class TypedConfirmClickListener implements View.OnClickListener {
    final DialogUtils.DialogType type;
    final Context context;
    final Handler handler;

    TypedConfirmClickListener(DialogUtils.DialogType type, Context context, Handler handler) {
        this.type = type;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissed = true;
        DialogUtils.dismissMessage();
        if (type != DialogUtils.DialogType.TYPE_TIP) {
            MessageDispatcher.dispatch(2119, "", handler);
        }
    }
}

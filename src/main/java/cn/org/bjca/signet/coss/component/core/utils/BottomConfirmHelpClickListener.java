package cn.org.bjca.signet.coss.component.core.utils;

import android.os.Handler;

final class BottomConfirmHelpClickListener extends ConfirmHelpClickListener {
    BottomConfirmHelpClickListener(Handler handler) {
        super(handler);
    }
}

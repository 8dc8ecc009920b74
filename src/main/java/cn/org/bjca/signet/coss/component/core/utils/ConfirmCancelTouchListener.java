package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;

final class ConfirmCancelTouchListener extends OutsideTouchBlocker {
    ConfirmCancelTouchListener(View content) {
        super(content);
    }
}

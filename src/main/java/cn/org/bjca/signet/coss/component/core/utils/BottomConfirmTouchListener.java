package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;

final class BottomConfirmTouchListener extends OutsideTouchBlocker {
    BottomConfirmTouchListener(View content) {
        super(content);
    }
}

package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;

final class TipTouchListener extends OutsideTouchBlocker {
    TipTouchListener(View content) {
        super(content);
    }
}

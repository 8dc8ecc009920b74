package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;

final class TypedTouchListener extends OutsideTouchBlocker {
    TypedTouchListener(View content) {
        super(content);
    }
}

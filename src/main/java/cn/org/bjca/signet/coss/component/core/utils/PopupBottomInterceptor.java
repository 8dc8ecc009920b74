package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;

final class PopupBottomInterceptor extends OutsideTouchBlocker {
    PopupBottomInterceptor(View content) {
        super(content);
    }
}

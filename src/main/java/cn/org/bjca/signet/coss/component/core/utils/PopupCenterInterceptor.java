package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;
import android.widget.PopupWindow;

final class PopupCenterInterceptor extends WindowTouchListener {
    PopupCenterInterceptor(PopupWindow window, Context context) {
        super(window, context);
    }
}

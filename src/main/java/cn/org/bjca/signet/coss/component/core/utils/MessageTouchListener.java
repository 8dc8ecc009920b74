package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;

final class MessageTouchListener extends OutsideTouchBlocker {
    MessageTouchListener(View content) {
        super(content);
    }
}

package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;

final class ChoiceTouchListener extends OutsideTouchBlocker {
    ChoiceTouchListener(View content) {
        super(content);
    }
}

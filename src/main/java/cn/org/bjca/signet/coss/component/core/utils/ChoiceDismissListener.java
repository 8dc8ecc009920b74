package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;

final class ChoiceDismissListener extends WindowDimDismissListener {
    ChoiceDismissListener(Context context) {
        super(context);
    }
}

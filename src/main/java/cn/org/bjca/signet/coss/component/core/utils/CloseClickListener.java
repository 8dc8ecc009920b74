/*
 * Click handler that closes the message popup through DialogUtils.dismissMessage and does nothing
 * else.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogUtils.dismissMessage();
    }
}

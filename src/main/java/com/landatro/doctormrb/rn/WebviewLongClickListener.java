package com.landatro.doctormrb.rn;

import android.view.View;

/**
 * Long-press on the RN WebView is consumed, so the patient pages offer no text selection or
 * copy menu (the RN screens also block screenshots).
 */
class WebviewLongClickListener implements View.OnLongClickListener {
    final ReactWebview manager;

    WebviewLongClickListener(ReactWebview manager) {
        this.manager = manager;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}

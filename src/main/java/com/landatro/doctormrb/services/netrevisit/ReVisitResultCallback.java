/*
 * Passes a choice from the cancel popup to the activity's sendRefuseResult; the key must be an
 * Integer, or the cast throws ClassCastException.
 */
package com.landatro.doctormrb.services.netrevisit;

import com.landatro.doctormrb.services.netrevisit.popup.CancelPopup;

/**
 * 弹窗选择回调
 */
class ReVisitResultCallback implements CancelPopup.ItemSelectListener {
    final NetReVisitActivity activity;

    ReVisitResultCallback(NetReVisitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Object key, String value) {
        activity.sendRefuseResult((Integer) key, value);
    }
}

/*
 * Per-row click listener that passes its DocListBean to the owning DocListAdapter's callback.
 */
package com.landatro.doctormrb.services.consult.adapter;

import android.view.View;

import com.landatro.doctormrb.rongcloud.bean.ConsultOrderVo;

class DocClickListener implements View.OnClickListener {
    final ConsultOrderVo.DocListBean bean;
    final DocListAdapter owner;

    DocClickListener(DocListAdapter owner, ConsultOrderVo.DocListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The callback is read at click time, so setListener must have been called before any row
        // is tapped.
        owner.listener.onDocClick(bean);
    }
}

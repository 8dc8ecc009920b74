/*
 * Per-row click listener that passes its RecordListBean to the onItemClick method of the owning
 * RecordEmrAdapter's listener field, read when the row is tapped.
 */
package com.landatro.doctormrb.services.consult.adapter;

import android.view.View;

import com.landatro.doctormrb.rongcloud.bean.ConsultOrderVo;

class RecordClickListener implements View.OnClickListener {
    final ConsultOrderVo.RecordListBean record;
    final RecordEmrAdapter owner;

    RecordClickListener(RecordEmrAdapter owner, ConsultOrderVo.RecordListBean bean) {
        this.owner = owner;
        this.record = bean;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onItemClick(record);
    }
}

/*
 * Per-row click listener that passes its OrderViewVo to the owning OrderListAdapter's callback. It
 * checks for a missing callback first, so a tap before setListener does nothing.
 */
package com.landatro.doctormrb.services.consult.adapter;

import android.view.View;

import com.landatro.doctormrb.services.rapidconsult.bean.OrderViewVo;

class OrderClickListener implements View.OnClickListener {

    final OrderViewVo order;
    final OrderListAdapter owner;

    OrderClickListener(OrderListAdapter owner, OrderViewVo order) {
        this.owner = owner;
        this.order = order;

    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onOrderClick(order);
        }
    }
}

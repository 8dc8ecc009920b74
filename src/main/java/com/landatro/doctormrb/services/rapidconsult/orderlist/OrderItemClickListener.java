/*
 * Hands one order from OrderListAdapter to the adapter's listener when that order's item view is
 * tapped.
 */
package com.landatro.doctormrb.services.rapidconsult.orderlist;

import android.view.View;

import com.landatro.doctormrb.services.rapidconsult.bean.OrderViewVo;

class OrderItemClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    final OrderViewVo order;

    OrderItemClickListener(OrderListAdapter adapter, OrderViewVo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // With no listener the tap is dropped; the field is read at click time, so a listener set
        // later still applies.
        if(this.adapter.listener != null) {
            this.adapter.listener.onOrderClick(this.order);
        }
    }
}

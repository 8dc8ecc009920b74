/*
 * Passes a click on an order row to the OrderViewAdapter's item listener, along with the
 * OrderViewVo bound to that row. While that adapter has no listener set, the click does nothing.
 */
package com.landatro.doctormrb.services.consult.adapter;

import android.view.View;

import com.landatro.doctormrb.services.rapidconsult.bean.OrderViewVo;

/**
 *  //处理子列表项里控件的点击事件
 */

class OrderClickListener2 implements View.OnClickListener {
    final OrderViewAdapter adapter;
    final OrderViewVo order;

    OrderClickListener2(OrderViewAdapter orderViewAdapter, OrderViewVo orderViewVo) {
        this.adapter = orderViewAdapter;
        this.order = orderViewVo;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(order);
        }
    }
}

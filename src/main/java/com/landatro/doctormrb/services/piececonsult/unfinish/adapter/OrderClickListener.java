/*
 * Forwards a row tap to the adapter's listener with the item at the position fixed at bind time;
 * nothing happens while no listener is set.
 */
package com.landatro.doctormrb.services.piececonsult.unfinish.adapter;

import android.view.View;

import com.landatro.doctormrb.services.rapidconsult.bean.OrderViewVo;

@SuppressWarnings("all") class OrderClickListener implements View.OnClickListener {
  final OrderAdapter adapter;

  final int position;

  OrderClickListener(OrderAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View v) {
    if (this.adapter.listener != null) {
      this.adapter.listener.onOrderSelected((OrderViewVo) this.adapter.items.get(this.position));
    }
  }
}

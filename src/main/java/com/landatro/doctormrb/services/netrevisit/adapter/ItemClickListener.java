/*
 * Forwards a row click to the adapter's listener as onItemClick, passing the record captured when
 * the row was bound. The listener is read on each click, and the click is ignored while it is
 * null.
 */
package com.landatro.doctormrb.services.netrevisit.adapter;

import android.view.View;

import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;

class ItemClickListener implements View.OnClickListener{
    final NetRevisitAdapter adapter;
    final ListFurthConsult consult;

    ItemClickListener(NetRevisitAdapter adapter, ListFurthConsult consult) {
        this.adapter = adapter;
        this.consult = consult;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener!=null){
            adapter.listener.onItemClick(consult);
        }
    }
}

/*
 * Forwards a click on a row's remind button to the adapter's listener as onRemindClick, passing
 * the record captured at bind time. The listener is read per click, and the click is ignored while
 * it is null.
 */
package com.landatro.doctormrb.services.netrevisit.adapter;

import android.view.View;

import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;

class RemindClickListener implements View.OnClickListener{
    final NetRevisitAdapter adapter;
    final ListFurthConsult consult;

    RemindClickListener(NetRevisitAdapter adapter, ListFurthConsult consult) {
        this.adapter = adapter;
        this.consult = consult;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener!=null){
            adapter.listener.onRemindClick(consult);
        }
    }
}

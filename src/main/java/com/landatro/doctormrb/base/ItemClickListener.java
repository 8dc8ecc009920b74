/*
 * Handles a row tap for BaseRecyclerAdapter using the position captured at bind time.
 */
package com.landatro.doctormrb.base;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final int position;
    final BaseRecyclerAdapter adapter;

    ItemClickListener(BaseRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // Storing the position via setLayoutId rebinds every row before the listener is told;
            // nothing happens without a listener.
            adapter.setLayoutId(position);
            adapter.listener.onItemClick(position, adapter.items.get(position), false);
        }
    }
}

package com.landatro.doctormrb.ui.main.patient.outhospital;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Both callbacks only pass through to the recycler view. No list data is requested here.
 */
class RecyclerRefreshListener implements XRecyclerView.b_2 {

    final CommunoutHosLayout layout;
    final XRecyclerView      recyclerView;

    RecyclerRefreshListener(CommunoutHosLayout layout, XRecyclerView recyclerView) {
        this.layout       = layout;
        this.recyclerView = recyclerView;
    }

    @Override
    public void a() {
        this.recyclerView.A();
    }

    @Override
    public void b() {
        this.recyclerView.z();
    }
}

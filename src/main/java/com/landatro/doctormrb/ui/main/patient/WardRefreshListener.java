package com.landatro.doctormrb.ui.main.patient;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Both callbacks only call back into rcvWard. No data is requested here.
 */
class WardRefreshListener implements XRecyclerView.b_2 {
    final PatientFragment fragment;

    WardRefreshListener(PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.rcvWard.A();
    }

    @Override
    public void b() {
        fragment.rcvWard.z();
    }
}

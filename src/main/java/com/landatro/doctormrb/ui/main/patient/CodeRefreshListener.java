package com.landatro.doctormrb.ui.main.patient;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Both callbacks only call back into rcvCode. No data is requested here.
 */
class CodeRefreshListener implements XRecyclerView.b_2 {
    final PatientFragment fragment;

    CodeRefreshListener(PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.rcvCode.A();
    }

    @Override
    public void b() {
        fragment.rcvCode.z();
    }
}

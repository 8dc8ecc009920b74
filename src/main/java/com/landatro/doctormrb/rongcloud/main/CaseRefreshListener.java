package com.landatro.doctormrb.rongcloud.main;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Each callback only forwards to the activity's recycleView and reloads no data here.
 */
class CaseRefreshListener implements XRecyclerView.b_2 {
  final CaseDiscussionActivity activity;

  CaseRefreshListener(CaseDiscussionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a() {
    activity.recycleView.A();
  }

  @Override
  public void b() {
    activity.recycleView.z();
  }
}

/*
 * Pages ConsultActivity's schedule list from XRecyclerView gestures by changing the activity's
 * pageNo and calling its loadSchedules. Pull-to-refresh restarts at page 1.
 */
package com.landatro.doctormrb.services.consult;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhuxing.baseframe.utils.ToastUtils;

// 下拉加载列表的Listener
class ConsultRefreshListener implements XRecyclerView.LoadingListener {

    final ConsultActivity activity;

    ConsultRefreshListener(ConsultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 1;
        activity.loadSchedules();
    }

    @Override
    public void onLoadMore() {
        // For example, with totalPages 3 and pageNo 3, no request is made: the load-more indicator
        // is stopped and a toast is shown. With pageNo 2, the page advances to 3 and loads.
        if (activity.pageNo >= activity.totalPages) {
            activity.schedules.loadMoreComplete();
            ToastUtils.showShort("没有更多排班了");
        } else {
            activity.pageNo += 1;
            activity.loadSchedules();
        }
    }
}

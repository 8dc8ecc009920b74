/*
 * Pull-to-refresh and load-more handler for the schedule list, paging through activity.pageNo
 * against activity.totalPages.
 */
package com.landatro.doctormrb.services.consult.schedules;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhuxing.baseframe.utils.ToastUtils;

class ScheduleLoadListener implements XRecyclerView.LoadingListener {

    final ScheduleDetailActivity activity;

    ScheduleLoadListener(ScheduleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 1;
        activity.fetchFirstPage();
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPages 3, pageNo 3 stops here with a toast and no request, while
        // pageNo 2 becomes 3 and fetches.
        if (activity.pageNo >= activity.totalPages) {
            activity.scheduleDetails.loadMoreComplete();
            ToastUtils.showShort("没有更多的订单了");
            return;
        }
        activity.pageNo++;
        activity.fetchFirstPage();
    }
}

/*
 * Pull-to-refresh and load-more handler for the patient list. It pages through selectedWard using
 * pageNum and the pageCount that showPatients stores.
 */
package com.landatro.doctormrb.ui.main.home.apartment;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * @description: 患者列表的下拉刷新和分页加载
 */
class RefreshLoadListener implements XRecyclerView.LoadingListener {
    final DoctorRoundActivity activity;

    RefreshLoadListener(DoctorRoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A refresh needs loaded departments and a chosen ward; otherwise it only ends the refresh
        // indicator and toasts.
        if (activity.depts.size() < 1 || activity.selectedWard == null) {
            activity.rcyOutView.refreshComplete();
            ToastUtils.show("请选择科室");
            return;
        }
        activity.loadingDialog.show();
        activity.pageNum = 1;
        // The indicator is ended right after the request is sent, and the loading dialog covers
        // the wait.
        activity.rcyOutView.refreshComplete();
        activity.mPresenter.loadPatients("0", activity.buildWardParams(activity.pageNum, activity.selectedWard));
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the check and rolled back if it is past the end. For
        // example, with pageCount 3 and pageNum 3, the next page 4 exceeds 3, so pageNum returns
        // to 3 and the last-page toast shows. Load-more requests use type "1".
        activity.pageNum += 1;
        if (activity.pageCount >= activity.pageNum) {
            activity.loadingDialog.show();
            activity.mPresenter.loadPatients("1", activity.buildWardParams(activity.pageNum, activity.selectedWard));
            activity.rcyOutView.loadMoreComplete();
        } else {
            activity.pageNum -= 1;
            ToastUtils.show("已是最后一页");
            activity.rcyOutView.loadMoreComplete();
        }
    }
}

/*
 * Drives paging of the discharged-patient list on the layout's recycler view. A refresh clears the
 * screening filters, resets pageIndex to 1, and requests page 1. Load-more moves pageIndex forward
 * only while it stays within totalCount. Both paths ask the presenter for data and end the
 * recycler view's indicator right away, without waiting for the response.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import android.text.TextUtils;

import com.landatro.doctormrb.untils.KeyValueHolder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ToastUtils;

class OutHosPagingListener implements XRecyclerView.LoadingListener {

    final CommunoutHosLayout             layout;

    OutHosPagingListener(CommunoutHosLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onRefresh() {

        // 清空screen_type
        if (!TextUtils.isEmpty(PreferenceHelper.getInstance().getString("screen_type"))) {
            // Subscribers are told to reset their filter only when a screen type was actually set,
            // which avoids an event on every plain refresh.
            org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValueHolder("RESECT_TYPE", ""));
        }

        // The three filter keys are cleared whether or not the event was posted, and
        // buildListParams is also given empty filter values.
        PreferenceHelper.getInstance().putString("screen_type", "");
        PreferenceHelper.getInstance().putString("screen_start_time", "");
        PreferenceHelper.getInstance().putString("screen_end_time", "");

        // onRefresh() always restarts at page 1 with the screen filters cleared, passing "0" to getOutHospitalPatients.
        // onLoadMore() passes "1".
        this.layout.pageIndex = 1;
        this.layout.presenter.getOutHospitalPatients("0",
                this.layout.buildListParams(this.layout.pageIndex, "", "", ""));

        // The spinner is stopped as soon as the request is issued, not when the data arrives.
        this.layout.rcyInView.refreshComplete();
    }

    @Override
    public void onLoadMore() {

        // pageIndex is raised first and then compared with totalCount as a page count. For
        // example, with totalCount 3 and pageIndex 2, it becomes 3 and page 3 is requested. From 3
        // it becomes 4, 3 >= 4 fails, it is put back to 3, and "last page" is shown.
        this.layout.pageIndex++;
        if (this.layout.totalCount >= this.layout.pageIndex) {
            this.layout.presenter.getOutHospitalPatients("1",
                    this.layout.buildListParams(this.layout.pageIndex, "", "", ""));
            this.layout.rcyInView.loadMoreComplete();
        } else {
            this.layout.pageIndex--;
            ToastUtils.show("已是最后一页");
            this.layout.rcyInView.loadMoreComplete();
        }
    }
}

/*
 * Lists the in-hospital patients of one ward, ten per page, through PatientInfoAdapter over a rows
 * list owned here. setWardCode must come first. While wardCode or presenter is null,
 * refreshPatients and loadMore only stop spinners, and buildParams reads the ward's department,
 * group member and range type. A refresh requests page 1 in mode "0"; load-more requests pageNum+1
 * in mode "1" up to pageCount. Results arrive through setPatients or appendPatients, and failures
 * through finishRefresh or finishLoading.
 */
package com.landatro.doctormrb.ui.main.patient.inhospital;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.patient.BaseBusinessLayout;
import com.landatro.doctormrb.ui.main.patient.bean.WardCode;
import com.landatro.doctormrb.ui.main.patient.inhospital.adapter.PatientInfoAdapter;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-hospital (在院) page: patients of the chosen ward, pull to refresh, page on scroll; a tap
 * opens the patient's record.
 */
public class CommunLayout extends BaseBusinessLayout {
    private final List<PatientInfo> rows = new ArrayList<>();
    private final PatientInfoAdapter adapter;
    /**
     * Null until setWardCode is called. Every request reads its fields.
     */
    private WardCode wardCode;
    private int pageNum = 1;
    /**
     * Total pages from the last reply. It is 0 before any reply, so the first load-more sends no
     * request.
     */
    private int pageCount = 0;

    public CommunLayout(Context context) {
        this(context, null);
    }

    public CommunLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateList();
        adapter = new PatientInfoAdapter(rows, context);
        listView.setAdapter(adapter);
        adapter.setItemClickListener((view, position) -> openInHospitalPatient(rows.get(position)));
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshPatients();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        bindButton.setOnClickListener(v -> openBindPage("BindEmr", "1"));
        loadButton.setOnClickListener(v -> refreshPatients());
    }

    public void showUnbindEmrView() {
        showState("需要绑定EMR账号才能使用该功能", R.drawable.iv_binding, bindButton);
    }

    public void showLoadingView() {
        showState("数据加载中...", 0, null);
    }

    /** The ward whose patients are shown; further pages and refreshes ask for it. */
    public void setWardCode(WardCode wardCode) {
        // Storing the ward sends no request. refreshPatients fetches its first page.
        this.wardCode = wardCode;
    }

    /** First page of the ward; pages is the page count. */
    public void setPatients(List<PatientInfo> patients, int pages) {
        // A first page resets paging, whatever page had been reached before.
        pageNum = 1;
        pageCount = pages;
        adapter.replaceData(patients);
        if (patients.isEmpty()) {
            showState("暂无数据", R.drawable.iv_datais_null, null);
        } else {
            hideState();
        }
        listView.refreshComplete();
    }

    public void appendPatients(List<PatientInfo> patients, int pages) {
        pageCount = pages;
        // The current rows plus the new page, handed to replaceData as one list.
        List<PatientInfo> all = new ArrayList<>(rows);
        all.addAll(patients);
        adapter.replaceData(all);
        listView.loadMoreComplete();
    }

    /** Asks again for the first page of the ward. */
    public void refreshPatients() {
        // Without a ward there are no request fields, and without a presenter there is nothing to
        // send through. Either way the spinner is stopped here.
        if (wardCode == null || presenter == null) {
            listView.refreshComplete();
            return;
        }
        pageNum = 1;
        presenter.getInHospitalPatients("0", buildParams(pageNum));
    }

    public void refreshData() {
        refreshPatients();
    }

    public void startRefresh() {
        // Prepares for a new first page by resetting paging to 1 and showing the loading overlay.
        // It sends no request.
        pageNum = 1;
        showLoadingView();
    }

    /** A further page failed: the spinners stop and the page number goes back. */
    public void finishRefresh() {
        listView.refreshComplete();
        listView.loadMoreComplete();
        // Takes back the page loadMore advanced to, so the next scroll asks for it again. The page
        // stays at 1 at minimum.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    /** The first page failed: the spinners stop; an empty list offers to load again. */
    public void finishLoading() {
        listView.refreshComplete();
        listView.loadMoreComplete();
        // A failure replaces the list with the retry state only when nothing is shown yet.
        if (rows.isEmpty()) {
            showState("加载失败", R.drawable.iv_reload_load, loadButton);
        }
    }

    private void loadMore() {
        // Example: after a first page with pageCount 2, one scroll makes pageNum 2 and requests
        // it. The next scroll makes 3, fails the check, reverts to 2 and shows the last-page
        // toast.
        pageNum++;
        if (wardCode != null && presenter != null && pageCount >= pageNum) {
            presenter.getInHospitalPatients("1", buildParams(pageNum));
        } else {
            pageNum--;
            ToastUtils.show("已是最后一页");
            listView.loadMoreComplete();
        }
    }

    private Map<String, Object> buildParams(int page) {
        LoginDto user = DataCache.getInstance().getCurrentUser();
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "2");
        // Department, group member and range type come unchanged from the chosen ward. Hospital
        // number and EMR user id come from nested objects of the cached user, which must be
        // present.
        params.put("deptCode", wardCode.getDeptCode());
        params.put("groupMember", wardCode.getGroupMember());
        params.put("hospitalNo", user.getOpenHospitalInfo().getHospitalNo());
        params.put("pageNum", page + "");
        params.put("pageSize", "10");
        params.put("rangType", wardCode.getRangeType());
        params.put("emrUserId", user.getEmrAccountInfo().getEmrUserId());
        return params;
    }
}

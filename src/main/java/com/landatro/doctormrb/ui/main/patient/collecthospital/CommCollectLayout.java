/*
 * Lists the doctor's favourite in-hospital patients ten per page, using the shared
 * PatientInfoAdapter over a rows list owned here. A pull or the load button requests page 1 in
 * mode "0". Scrolling to the end requests pageNum+1 in mode "1", provided that does not pass
 * pageCount. Replies enter through setMessage for a first page and appendMessage for later ones,
 * and failures through refreshCollects. Together these keep pageNum and pageCount, the only paging
 * state, in step.
 */
package com.landatro.doctormrb.ui.main.patient.collecthospital;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.patient.BaseBusinessLayout;
import com.landatro.doctormrb.ui.main.patient.inhospital.JhMessage;
import com.landatro.doctormrb.ui.main.patient.inhospital.PatientInfo;
import com.landatro.doctormrb.ui.main.patient.inhospital.adapter.PatientInfoAdapter;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The favourites (收藏) page: the doctor's favourite in-hospital patients, pull to refresh, page on
 * scroll; a tap opens the patient's record.
 */
public class CommCollectLayout extends BaseBusinessLayout {
    /**
     * Given to the adapter at construction. Tap positions and the emptiness checks below are read
     * from it.
     */
    private final List<PatientInfo> rows = new ArrayList<>();
    private final PatientInfoAdapter adapter;
    /**
     * The 1-based page last asked for. pageCount holds the server's total pages and is 0 until a
     * reply arrives, so load-more sends nothing before the first page.
     */
    private int pageNum = 1;
    private int pageCount = 0;

    public CommCollectLayout(Context context) {
        this(context, null);
    }

    public CommCollectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommCollectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateList();
        adapter = new PatientInfoAdapter(rows, context);
        listView.setAdapter(adapter);
        // The position reported by the adapter is used directly as an index into rows.
        adapter.setItemClickListener((view, position) -> openInHospitalPatient(rows.get(position)));
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                reload();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        bindButton.setOnClickListener(v -> openBindPage("BindEmr", "3"));
        loadButton.setOnClickListener(v -> reload());
    }

    public void showUnboundHint() {
        showState("需要绑定EMR账号才能使用该功能", R.drawable.iv_binding, bindButton);
    }

    public void showLoadingView() {
        showState("数据加载中...", 0, null);
    }

    /** A first page was asked for. */
    public void startLoading() {
        // Resets paging ahead of a first-page request. reload always sends page 1 but does not
        // change pageNum itself.
        pageNum = 1;
    }

    public void setMessage(JhMessage message) {
        // The reply's page count bounds later load-more calls. JhMessage turns a missing or
        // unparsable count into 0.
        pageCount = message.getPages();
        adapter.replaceData(message.getList());
        // getList returns an empty list for a reply without rows, so such a reply shows the
        // no-data state.
        if (message.getList().isEmpty()) {
            showState("暂无数据", R.drawable.iv_datais_null, null);
        } else {
            hideState();
        }
        listView.refreshComplete();
    }

    public void appendMessage(JhMessage message) {
        pageCount = message.getPages();
        // replaceData takes a whole list, so the current rows and the new page are joined into a
        // fresh one. For example, 10 rows plus a page of 4 gives 14.
        List<PatientInfo> all = new ArrayList<>(rows);
        all.addAll(message.getList());
        adapter.replaceData(all);
        listView.loadMoreComplete();
    }

    /** A request failed: the spinners stop, a further page is given back, an empty list offers to load again. */
    public void refreshCollects() {
        listView.refreshComplete();
        listView.loadMoreComplete();
        // Takes back the increment made by loadMore so the next scroll retries the same page.
        // pageNum never drops below 1.
        if (pageNum > 1) {
            pageNum--;
        }
        if (rows.isEmpty()) {
            showState("加载失败", R.drawable.iv_reload_load, loadButton);
        }
    }

    private void reload() {
        if (presenter == null) {
            listView.refreshComplete();
            return;
        }
        presenter.getCollectPatients("0", buildParams(1));
    }

    private void loadMore() {
        // Advance first, then check against pageCount. With pageCount 3 and pageNum 3, the step to
        // 4 fails the check and is undone, so no request goes out and the last-page toast shows.
        pageNum++;
        if (presenter != null && pageCount >= pageNum) {
            presenter.getCollectPatients("1", buildParams(pageNum));
        } else {
            pageNum--;
            ToastUtils.show("已是最后一页");
            listView.loadMoreComplete();
        }
    }

    private Map<String, Object> buildParams(int page) {
        LoginDto user = DataCache.getInstance().getCurrentUser();
        Map<String, Object> params = new HashMap<>();
        // The hospital number and EMR user id come from nested objects of the cached user, so both
        // must be present for every request.
        params.put("hospitalNo", user.getOpenHospitalInfo().getHospitalNo());
        params.put("pageNum", page + "");
        params.put("pageSize", "10");
        params.put("emrUserId", user.getEmrAccountInfo().getEmrUserId());
        return params;
    }
}

/*
 * Shows one patient's past remote consults with a doctor in a pull-to-refresh list. initData reads
 * the hospital, doctor and patient ids from the intent, wires the adapter and listeners, and asks
 * the presenter to load. The presenter goes to HistoryModel for the request, and HistoryObserver
 * hands the result to showConsultList or showMessage. HistoryItemListener and
 * HistoryRefreshListener reach back into the package-private fields for the adapter, the list
 * view, the presenter and the patient id.
 */
package com.landatro.doctormrb.services.netrevisit.history;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.services.netrevisit.adapter.NetRevisitAdapter;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;
import com.landatro.doctormrb.untils.AppUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 远程复诊--历史复诊
 */

public class HistoryListActivity extends BaseAppMvpActivity<HistoryView, HistoryModel, HistoryPresenter> implements HistoryView {

    @BindView(io.rong.callkit.R.id.back)
    ImageView back;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.ll_constation)
    RelativeLayout llConstation;
    @BindView(R.id.schedules)
    XRecyclerView schedules;
    private String hospitalNo, doctorUserId;
    /**
     * This field is package-private because HistoryItemListener uses it as the chat target.
     */
    String patientUserId;
    /**
     * This list backs the adapter. New data reaches the adapter through updateConsults, not by
     * changing this list here.
     */
    ArrayList<ListFurthConsult> consults = new ArrayList<>();
    NetRevisitAdapter consultAdapter;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;
    @BindView(R.id.up_hospital)
    RelativeLayout upHospital;

    /**
     * When the list is null or empty, the no-data view is shown instead of the list, and the
     * adapter keeps its old rows.
     */
    @Override
    public void showConsultList(List<ListFurthConsult> list) {
        if (list != null && list.size() > 0) {
            noDataView.setVisibility(View.GONE);
            schedules.setVisibility(View.VISIBLE);
            consultAdapter.updateConsults(list);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            schedules.setVisibility(View.GONE);
        }

    }



    @Override
    public void initView() {
        AppUtils.setTintPrimary(llConstation);
        llBack.setOnClickListener(new HistoryBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This binds the @BindView fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * The adapter and listeners are set up before the first load, so that the result delivered to
     * showConsultList has an adapter to update.
     */
    @Override
    public void initData() {
        hospitalNo = getIntent().getStringExtra("hospitalNo");
        doctorUserId = getIntent().getStringExtra("dUserId");
        patientUserId = getIntent().getStringExtra("pUserId");
        schedules.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        schedules.setLayoutManager(new LinearLayoutManager(this));
        consultAdapter = new NetRevisitAdapter(consults,mContext,"2");
        consultAdapter.setListener(new HistoryItemListener(this));
        schedules.setAdapter(consultAdapter);
        schedules.setLoadingListener(new HistoryRefreshListener(this));
        presenter.loadHistory(setStatusBar());
    }

    /**
     * Builds the request body for the history call from the three intent ids and two fixed
     * entries. It is called again on every pull-to-refresh, so each load sends the same values.
     */
    public HashMap<String, Object> setStatusBar() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("hospitalNo", hospitalNo);
        hashMap.put("dUserId", doctorUserId);
        hashMap.put("pUserId", patientUserId);
        hashMap.put("app", "2");
        hashMap.put("targetApp", "");
        return hashMap;
    }

    /**
     * Used for the session error path in HistoryObserver. It shows the login-expired dialog with
     * the server's message, and any exception from showing it is only printed.
     */
    @Override
    public void showMessage(String msg) {
        try {
            AppUtils.showLoginExpiredDialog(this, null, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public HistoryPresenter createPresenter() {
        return new HistoryPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_list;
    }
}

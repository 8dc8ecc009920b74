/*
 * Shows a paged list of orders and keeps it current. initView reads the user and service code,
 * sets up the adapter and ObserverLoadingListener, then loads page 1. That listener changes pageNo
 * and calls loadOrders, and the presenter later calls showOrders with the result. EventBus events
 * reload page 1, and loadingMore and reloadPending hold that reload back while a later page is in
 * flight. Tapping an order stores its fields in PreferenceHelper and opens a RongIM private
 * conversation.
 */
package com.landatro.doctormrb.services.consult.observer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.services.consult.adapter.OrderListAdapter;
import com.landatro.doctormrb.services.rapidconsult.bean.PageInfoOfOrderViewVo;
import com.landatro.doctormrb.services.rapidconsult.bean.OrderViewVo;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.untils.AppUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import core.common.bus.event.BusEvent;

public class ObserverListActivity extends BaseAppMvpActivity<ObserverListView, ObserverListModel, ObserverListPresenter> implements ObserverListView {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.schedules)
    XRecyclerView schedules;

    private OrderListAdapter adapter;
    private List<OrderViewVo> orders = new ArrayList<>();
    private LoginDto loginUser;
    /**
     * Package-private so ObserverLoadingListener can change them. pageNo is the page last
     * requested; totalPages starts at 1 and takes the server's pages value in showOrders.
     */
    int pageNo = 1;
    int totalPages = 1;
    private String serviceCode = "";
    /**
     * loadingMore is true from a request for page 2 or later until showOrders runs; reloadPending
     * records an event that arrived in that window.
     */
    private boolean loadingMore;
    private boolean reloadPending;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;
    @BindView(R.id.ll_constation)
    RelativeLayout llConstation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_obser_list;
    }

    @Override
    public void initData() {

    }

    /**
     * Needs loginUser from initView. With pageNo 2 this sends pageNo "2" and pageSize "15", both
     * as strings, plus the hospital number, user id and serviceCode.
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("hospitalNo", loginUser.getOpenHospitalInfo().getHospitalNo());
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "15");
        params.put("userId", loginUser.getUserId());
        params.put("serviceCode", serviceCode);
        return params;
    }

    /**
     * Sets loadingMore from the page: pageNo 1 gives false and pageNo 3 gives true. Always passes
     * show true, unlike the event reload.
     */
    final void loadOrders() {
        loadingMore = pageNo > 1;
        presenter.fetchOrders(true, buildParams());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered after binding and unregistered in onDestroy, so handleMessageEvent only runs
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any of these events resets to page 1 and reloads without a loading dialog, so showOrders
     * replaces the list. While a later page is loading, the reload waits until it returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(BusEvent event) {
        if (TextUtils.equals(event.key, "END_ORDER")
                || TextUtils.equals(event.key, "CANCLE_ORDER")
                || TextUtils.equals(event.key, "issueFlag")
                || TextUtils.equals(event.key, "cancleobserver")) {
            if (loadingMore) {
                reloadPending = true;
            } else {
                pageNo = 1;
                // Does not set loadingMore, so another event during this reload starts a further
                // fetch at once.
                presenter.fetchOrders(false, buildParams());
            }
        }
    }

    @Override
    public void initView() {
        // Read before the loadOrders call at the end of this method, since buildParams sends it.
        serviceCode = PreferenceHelper.getInstance().getString("HealthServiceCode");
        AppUtils.setTintPrimary(llConstation);
        loginUser = DataCache.getInstance().getCurrentUser();
        adapter = new OrderListAdapter(orders, this);
        schedules.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//设置显示上次刷新时间可见
        schedules.setLayoutManager(new LinearLayoutManager(this));
        schedules.setAdapter(adapter);
        schedules.setLoadingListener(new ObserverLoadingListener(this));

        // Saves the tapped order under preference keys, then opens the chat. Status "20" or "40"
        // stores consult_order_type "1", and any other status stores "0".
        adapter.setListener(vo -> {
            PreferenceHelper.getInstance().put("hisuserid", vo.getUserId());
            PreferenceHelper.getInstance().put("medical_pid", vo.getPid());
            if (vo.getStatus().equals("20") || vo.getStatus().equals("40")) {
                PreferenceHelper.getInstance().put("consult_order_type", "1");
            } else {
                PreferenceHelper.getInstance().put("consult_order_type", "0");
            }
            PreferenceHelper.getInstance().put("consult_order_statue", vo.getStatus());
            PreferenceHelper.getInstance().put("hisuserid", vo.getUserId());
            PreferenceHelper.getInstance().put("medical_pid", vo.getPid());
            PreferenceHelper.getInstance().put("appName", vo.getAppCode());
            PreferenceHelper.getInstance().put("consult_billid", vo.getConsultBillId());
            PreferenceHelper.getInstance().put("consult_operflag", vo.isOperFlag());
            PreferenceHelper.getInstance().put("consult_operdocurl", vo.getOperDocUrl());
            PreferenceHelper.getInstance().put("issueFlag", vo.getIssueFlag());
            PreferenceHelper.getInstance().put("fromobserver","1");
            // The title is the name, then ",男" for sex "1" or ",女" for any other non-empty sex,
            // then the age: sex "2" and age "30" give the name followed by ",女,30".
            String names = String.valueOf(vo.getPatientName());
            if (!StringUtils.isEmpty(vo.getSex())) {
                if (vo.getSex().equals("1")) {
                    names += ",男";
                } else {
                    names += ",女";
                }
            }
            if (!StringUtils.isEmpty(vo.getAge())) {
                names += "," + vo.getAge();
            }

            Bundle bundle = new Bundle();

            bundle.putString("offlineVisitFlag", vo.getOfflineVisitFlag());

            // The order's userId is the conversation target, names is the title, and the bundle
            // carries offlineVisitFlag.
            RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, vo.getUserId(), names, bundle);

        });
        // 获取一些初始化数据
        loadOrders();
    }


    /**
     * Wired by ObserverListActivity_ViewBinding through ObserverBackClickListener.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public ObserverListPresenter createPresenter() {
        return new ObserverListPresenter(this);
    }


    /**
     * Page 1 replaces the adapter data and later pages append. A null or empty list shows the
     * empty view on page 1 and leaves the list as it is on a later page. In every case the
     * matching refresh or load-more spinner is stopped.
     */
    @Override
    public void showOrders(PageInfoOfOrderViewVo entity) {
        if (entity.getList() != null && entity.getList().size() > 0) {//有数据
            String pages = entity.getPages();
            // pages is parsed only when non-empty; "4" makes totalPages 4, which
            // ObserverLoadingListener uses to stop load-more.
            if (!StringUtils.isEmpty(pages)) {
                totalPages = Integer.parseInt(pages);
            }
            if (pageNo == 1) {
                orders.clear();
                // On page 1 the response list becomes both the orders field and the adapter's
                // data.
                orders = entity.getList();
                adapter.replaceData(entity.getList());
            } else {
                adapter.appendData(entity.getList());
            }
            schedules.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else if (pageNo == 1) {//无数据
            noDataView.setVisibility(View.VISIBLE);
            schedules.setVisibility(View.GONE);
        }
        // The spinner is chosen by pageNo, so it matches the page that was requested.
        if (pageNo == 1) {
            schedules.refreshComplete();
        } else {
            schedules.loadMoreComplete();
        }
        loadingMore = false;
        // loadingMore is cleared first, so the pending reload runs as page 1 with show false, and
        // its own showOrders replaces the list.
        if (reloadPending) {
            reloadPending = false;
            pageNo = 1;
            presenter.fetchOrders(false, buildParams());
        }
    }
}

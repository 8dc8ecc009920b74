/*
 * Runs the rapid-consult desk without a presenter: each action posts straight to an endpoint
 * through post and handles the BaseModel reply on the main thread. Opening the screen, returning
 * to it and refreshing all reload the ongoing orders, and a successful take reloads them too.
 * Back, system back and 下线 all go through goOffline, which writes the offline flag before telling
 * the server and closing. Opening a chat copies the order into PreferenceHelper first.
 */
package com.landatro.doctormrb.services.rapidconsult.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.convert.JsonResponseConverter;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.services.rapidconsult.bean.NewConsultVo;
import com.landatro.doctormrb.services.rapidconsult.bean.OrderViewVo;
import com.landatro.doctormrb.services.rapidconsult.bean.PhysicianOrderVo;
import com.landatro.doctormrb.services.rapidconsult.orderlist.OrderListAdapter;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.mvplib.base.BasePresenter;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 快速咨询 orders. While this screen is open the doctor is online (OnlineService's heartbeat):
 * 接诊 takes the oldest waiting consult of the chosen person type, the list shows the doctor's
 * ongoing rapid orders and a row opens its chat; 下线 or back takes the doctor offline.
 */
public class RapidOrderActivity extends BaseAppMvpActivity implements XRecyclerView.LoadingListener {
    private TextView tvWaiting;
    private XRecyclerView orders;
    private View noDataView;
    private final List<OrderViewVo> rows = new ArrayList<>();
    private OrderListAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        // No presenter: requests are made directly in this class.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rapid_order;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_top_title)).setText("2".equals(PreferenceHelper.getInstance().getString("consultPersonType")) ? "快速咨询（儿童）" : "快速咨询（成人）");
        AppUtils.setTintPrimary(findViewById(R.id.con_top_layout));
        findViewById(R.id.ll_go_back).setOnClickListener(v -> goOffline());
        findViewById(R.id.tv_offline).setOnClickListener(v -> goOffline());
        findViewById(R.id.tv_take).setOnClickListener(v -> takeConsult());
        tvWaiting = findViewById(R.id.tv_waiting);
        noDataView = findViewById(R.id.no_data_view);
        orders = findViewById(R.id.rv_orders);
        orders.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderListAdapter(rows, this);
        adapter.setOnOrderClickListener(this::openChat);
        orders.setAdapter(adapter);
        orders.setLoadingListener(this);
    }

    @Override
    public void initData() {
        loadOrders();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadOrders();
    }

    @Override
    public void onBackPressed() {
        goOffline();
    }

    @Override
    public void onRefresh() {
        loadOrders();
    }

    @Override
    public void onLoadMore() {
        // All ongoing orders come in a single page of up to 100, so load-more only stops its
        // spinner.
        orders.loadMoreComplete();
    }

    /**
     * Shared by every call here: hospital, the doctor's id as dUserId, and the stored person type,
     * so each call carries the same person type as the screen title.
     */
    private HashMap<String, Object> params() {
        LoginDto user = DataCache.getInstance().getCurrentUser();
        HashMap<String, Object> params = new HashMap<>();
        params.put("hospitalNo", user.getOpenHospitalInfo().getHospitalNo());
        params.put("dUserId", user.getUserId());
        params.put("consultPersonType", PreferenceHelper.getInstance().getString("consultPersonType"));
        return params;
    }

    /**
     * endpoint[0] is the path and endpoint[1] the api-version header; the params map is signed
     * into the JSON body. Work runs on an IO thread and results arrive on the main thread; callers
     * add lifecycle binding themselves.
     */
    private <T> Observable<BaseModel<T>> post(String[] endpoint, HashMap<String, Object> params, JsonResponseConverter<BaseModel<T>> converter) {
        return OkGo.<BaseModel<T>>post(ApiEndpoints.buildUrl(endpoint[0]))
                .headers("api-version", endpoint[1])
                .upJson(RequestBuilder.buildSignedRequest(params))
                .converter(converter)
                .adapt(new ObservableBody<BaseModel<T>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void loadOrders() {
        HashMap<String, Object> params = params();
        params.put("pageNo", "1");
        params.put("pageSize", "100");
        // The empty braces make an anonymous subclass, so the full BaseModel<PhysicianOrderVo>
        // type stays in its generic superclass at runtime. bindToLifecycle drops the reply once
        // the screen is destroyed.
        post(ApiEndpoints.quickGetOngoingOrder, params, new JsonResponseConverter<BaseModel<PhysicianOrderVo>>() {
        }).compose(this.<BaseModel<PhysicianOrderVo>>bindToLifecycle()).subscribe(new BaseSubscriber<BaseModel<PhysicianOrderVo>>(this) {
            @Override
            public void onNext(BaseModel<PhysicianOrderVo> result) {
                // Stopped before the checks, so every reply ends the refresh; a reply that is
                // neither a login error nor right data changes nothing else.
                orders.refreshComplete();
                if (result.isSSOError() || result.isTIKETError() || result.isLOGINError()) {
                    AppUtils.showLoginExpiredDialog(RapidOrderActivity.this, null, result.getErrMsg());
                } else if (result.isDataRight() && result.getData() != null) {
                    showOrders(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                orders.refreshComplete();
            }
        });
    }

    private void showOrders(PhysicianOrderVo data) {
        // A missing page or list becomes an empty list, so the empty view appears instead of stale
        // rows.
        List<OrderViewVo> list = data.getConsultOrderList() == null || data.getConsultOrderList().getList() == null
                ? new ArrayList<OrderViewVo>() : data.getConsultOrderList().getList();
        for (OrderViewVo order : list) {
            // Unread counts are read from the local RongIM client for each patient id, with no
            // request.
            order.setUnread(String.valueOf(RongIM.getInstance().getRongIMClient().getUnreadCount(Conversation.ConversationType.PRIVATE, order.getUserId())));
        }
        adapter.replaceOrders(list);
        // A blank waitingCount shows as 0: "" gives "待接诊：0".
        tvWaiting.setText("待接诊：" + (StringUtils.isEmpty(data.getWaitingCount()) ? "0" : data.getWaitingCount()));
        noDataView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        orders.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void takeConsult() {
        post(ApiEndpoints.quickGetNewConsult, params(), new JsonResponseConverter<BaseModel<NewConsultVo>>() {
        }).compose(this.<BaseModel<NewConsultVo>>bindToLifecycle()).subscribe(new BaseSubscriber<BaseModel<NewConsultVo>>(this) {
            @Override
            public void onNext(BaseModel<NewConsultVo> result) {
                // Only a bill id in the reply counts as a taken patient; a right reply without one
                // is shown as no patient waiting. Only the success case reloads the list.
                if (result.isDataRight() && result.getData() != null && !StringUtils.isEmpty(result.getData().getConsultBillId())) {
                    ToastUtils.show("接诊成功");
                    loadOrders();
                } else if (result.isDataRight()) {
                    ToastUtils.show("暂无待接诊的患者");
                } else if (result.isSSOError() || result.isTIKETError() || result.isLOGINError()) {
                    AppUtils.showLoginExpiredDialog(RapidOrderActivity.this, null, result.getErrMsg());
                } else {
                    ToastUtils.show(result.getErrMsg());
                }
            }
        });
    }

    /**
     * Stops the heartbeat (OnlineService reads "quick_offline"), tells the server and closes.
     */
    private void goOffline() {
        // Written before the request and before finish, so the flag is set even when the call
        // fails.
        PreferenceHelper.getInstance().putString("onlinestatue", "quick_offline");
        // Not bound to the lifecycle, since finish follows at once; the reply is not used.
        post(ApiEndpoints.quickOutline, params(), new JsonResponseConverter<BaseModel<Integer>>() {
        }).subscribe(new BaseSubscriber<BaseModel<Integer>>() {
        });
        finish();
    }

    private void openChat(OrderViewVo order) {
        PreferenceHelper.getInstance().put("servemodule", "servemodule_rapidconsult");
        // Status "20" or "40" stores type "1", any other status "0"; servemodule is stored as the
        // rapid-consult value.
        PreferenceHelper.getInstance().put("consult_order_type", "20".equals(order.getStatus()) || "40".equals(order.getStatus()) ? "1" : "0");
        PreferenceHelper.getInstance().put("consult_order_statue", order.getStatus());
        PreferenceHelper.getInstance().put("hisuserid", order.getUserId());
        PreferenceHelper.getInstance().put("medical_pid", order.getPid());
        PreferenceHelper.getInstance().put("appName", order.getAppCode());
        PreferenceHelper.getInstance().put("consult_billid", order.getConsultBillId());
        String title = order.getPatientName() + (StringUtils.isEmpty(order.getSex()) ? "" : "1".equals(order.getSex()) ? ",男" : ",女")
                + (StringUtils.isEmpty(order.getAge()) ? "" : "," + order.getAge());
        // Unlike the schedule and finished lists, this chat starts without an extras bundle.
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, order.getUserId(), title);
    }
}

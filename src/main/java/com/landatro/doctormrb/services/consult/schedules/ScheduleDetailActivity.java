/*
 * Shows the doctor's orders for one schedule slot a page at a time and opens a patient's chat from
 * a row. The presenter loads each page with the query built by setStatusBar, which reads pageNo
 * and the stored consult_order_type, and answers in showPhysicianOrder; that method then asks
 * RongIM for conversations so unread counts can be put on the rows. Order fields that
 * openConversation writes to PreferenceHelper are read back by the send listener and by the next
 * query, so the chat tapped last shapes both.
 */
package com.landatro.doctormrb.services.consult.schedules;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.services.consult.ConsultMessageManager;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.landatro.doctormrb.services.consult.adapter.OrderViewAdapter;
import com.landatro.doctormrb.services.rapidconsult.bean.OrderViewVo;
import com.landatro.doctormrb.services.rapidconsult.bean.PhysicianOrderVo;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.untils.AppUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import core.common.bus.event.BusEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Orders of one schedule slot (extras schedule_time, schedule_configid). Returns result 1000 so the
 * schedule list reloads; the doctor's first message in a waiting order ("20") marks it replied.
 */
public class ScheduleDetailActivity extends BaseAppMvpActivity<PhysicianOrderView, ScheduleModel, SchedulePresenter> implements PhysicianOrderView {
    XRecyclerView scheduleDetails;
    OrderViewAdapter orderAdapter;
    /**
     * Page the next query asks for; reset to 1 before every full reload.
     */
    int pageNo = 1;
    /**
     * Page count from the last non-empty reply's pages field; stays 1 until such a reply arrives.
     */
    int totalPages = 1;
    private final List<OrderViewVo> orders = new ArrayList<>();
    private View noDataView;
    private LoginDto loginDto;
    private String scheduleConfigId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_detail;
    }

    @Override
    protected SchedulePresenter createPresenter() {
        return new SchedulePresenter(this);
    }

    @Override
    protected void initView() {
        loginDto = DataCache.getInstance().getCurrentUser();
        scheduleConfigId = getIntent().getStringExtra("schedule_configid");
        ((TextView) findViewById(R.id.tv_schedule_time)).setText(getIntent().getStringExtra("schedule_time"));
        AppUtils.setTintPrimary(findViewById(R.id.ll_constation));
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        noDataView = findViewById(R.id.no_data_view);
        scheduleDetails = findViewById(R.id.schedule_details);
        scheduleDetails.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderViewAdapter(orders, this);
        orderAdapter.setOnItemClickListener(this::openConversation);
        scheduleDetails.setAdapter(orderAdapter);
        scheduleDetails.setLoadingListener(new ScheduleLoadListener(this));
        // Runs for each message the doctor sends; the first reply is reported for the stored bill
        // id only when the order opened last was stored with status "20".
        ConsultMessageManager.getInstance().setSendListener(message -> {
            if ("20".equals(PreferenceHelper.getInstance().getString("consult_order_statue"))) {
                replyFirst(PreferenceHelper.getInstance().getString("consult_billid"));
            }
        });
        // As the piece-rate order list does: the patient's completion (tips 23/32) reloads the orders and
        // ends the open chat, tip 750 marks it started.
        ConsultMessageManager.getInstance().setReceiveListener(message -> {
            // Only tip messages in private chats count; the tip's content is itself a JSON string
            // whose "type" field picks the case.
            if (message.getConversationType() == Conversation.ConversationType.PRIVATE && message.getContent() instanceof TipsMessage) {
                String type = JSON.parseObject(((TipsMessage) message.getContent()).getContent()).getString("type");
                if ("23".equals(type) || "32".equals(type)) {
                    // Back to page 1 with no loading dialog, so the reload replaces the rows
                    // instead of appending to them.
                    pageNo = 1;
                    presenter.loadPhysicianOrders(false, setStatusBar());
                    EventBus.getDefault().post(new BusEvent("patient_complete", ""));
                } else if ("750".equals(type)) {
                    EventBus.getDefault().post(new BusEvent("consult_id_start", ""));
                }
            }
        });
        // Set at creation, so the caller gets 1000 whichever way the screen closes, the back
        // button or system back.
        setResult(1000);
    }

    @Override
    protected void initData() {
        fetchFirstPage();
    }

    @Override
    protected void onDestroy() {
        RongIM.getInstance().setSendMessageListener(null);
        super.onDestroy();
    }

    /** Back from a chat: statuses and unread counts may have changed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Page 1 again so the reload replaces the rows rather than adding to them; no loading
        // dialog on return.
        pageNo = 1;
        presenter.loadPhysicianOrders(false, setStatusBar());
    }

    /** Loads the current page with the loading dialog. */
    void fetchFirstPage() {
        presenter.loadPhysicianOrders(true, setStatusBar());
    }

    /** Query of getScheduleOrder for the current page (the name FirstReplayObserver calls). */
    public HashMap<String, String> setStatusBar() {
        // Query for getScheduleOrder with a fixed pageSize of 10. The type value is whatever
        // openConversation stored last: "1" after opening a status "20" or "40" order, "0" after
        // any other.
        HashMap<String, String> params = new HashMap<>();
        params.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        params.put("userId", loginDto.getUserId());
        params.put("scheduleConfigId", scheduleConfigId);
        params.put("type", PreferenceHelper.getInstance().getString("consult_order_type"));
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        params.put("serviceCode", PreferenceHelper.getInstance().getString("HealthServiceCode"));
        return params;
    }

    @Override
    public void showPhysicianOrder(PhysicianOrderVo orderVo) {
        // A reply counts only when flag is set and the list is non-empty; a missing or empty page
        // 1 shows the empty view, while an empty later page leaves the rows as they were.
        if (orderVo.isFlag() && orderVo.getConsultOrderList() != null && orderVo.getConsultOrderList().getList() != null
                && orderVo.getConsultOrderList().getList().size() > 0) {
            if (!StringUtils.isEmpty(orderVo.getConsultOrderList().getPages())) {
                totalPages = Integer.parseInt(orderVo.getConsultOrderList().getPages());
            }
            // Later pages are added after the rows already shown; page 1 replaces them.
            if (pageNo > 1) {
                orderAdapter.appendData(orderVo.getConsultOrderList().getList());
            } else {
                orderAdapter.replaceData(orderVo.getConsultOrderList().getList());
            }
            scheduleDetails.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            // Asks RongIM for the private conversations, handing ConversationListCallback this
            // activity, so unread counts can be matched onto the new rows.
            RongIM.getInstance().getConversationList(new ConversationListCallback(this), Conversation.ConversationType.PRIVATE);
        } else if (pageNo == 1) {
            scheduleDetails.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
        // The spinner that is stopped follows the page just handled: refresh for page 1, load-more
        // for any later page.
        if (pageNo == 1) {
            scheduleDetails.refreshComplete();
        } else {
            scheduleDetails.loadMoreComplete();
        }
    }

    /** Puts each patient's unread count on the orders of that patient. */
    void onConversationsLoaded(List<Conversation> conversations) {
        // A null list skips the matching but still posts the refresh task. Each conversation is
        // checked against every order, so two orders of one patient both get that patient's count,
        // read fresh from the RongIM client.
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                for (OrderViewVo order : orders) {
                    if (conversation.getTargetId().equals(order.getUserId())) {
                        order.setUnread(RongIM.getInstance().getRongIMClient()
                                .getUnreadCount(Conversation.ConversationType.PRIVATE, conversation.getTargetId()) + "");
                    }
                }
            }
        }
        // Posted to the list view's queue, so DelayedRefreshTask runs after this callback returns,
        // with every count already set.
        scheduleDetails.post(new DelayedRefreshTask(this));
    }

    private void openConversation(OrderViewVo order) {
        PreferenceHelper.getInstance().put("hisuserid", order.getUserId());
        PreferenceHelper.getInstance().put("medical_pid", order.getPid());
        // Status "20" or "40" stores type "1", any other status "0"; setStatusBar sends this
        // value, so the reload in onRestart uses the tapped order's type.
        PreferenceHelper.getInstance().put("consult_order_type", "20".equals(order.getStatus()) || "40".equals(order.getStatus()) ? "1" : "0");
        PreferenceHelper.getInstance().put("consult_order_statue", order.getStatus());
        PreferenceHelper.getInstance().put("appName", order.getAppCode());
        PreferenceHelper.getInstance().put("consult_billid", order.getConsultBillId());
        PreferenceHelper.getInstance().put("consult_operflag", order.isOperFlag());
        PreferenceHelper.getInstance().put("consult_operdocurl", order.getOperDocUrl());
        PreferenceHelper.getInstance().put("issueFlag", order.getIssueFlag());
        // String.valueOf turns a null name into "null". Sex "1" adds ",男", any other non-empty sex
        // ",女", and a blank sex or age is left out; sex "2" with age "30" gives the name followed
        // by ",女,30".
        String title = String.valueOf(order.getPatientName());
        if (!StringUtils.isEmpty(order.getSex())) {
            title += "1".equals(order.getSex()) ? ",男" : ",女";
        }
        if (!StringUtils.isEmpty(order.getAge())) {
            title += "," + order.getAge();
        }
        Bundle bundle = new Bundle();
        bundle.putString("offlineVisitFlag", order.getOfflineVisitFlag());
        RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, order.getUserId(), title, bundle);
    }

    /**
     * Reports the doctor's first reply for one bill. The same map goes into the URL parameters and
     * into the signed JSON body; the call runs on an IO thread, FirstReplayRequestCallback
     * converts the reply, and FirstReplayObserver receives it on the main thread.
     */
    private void replyFirst(String consultBillId) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("consultBillId", consultBillId);
        request.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        OkGo.<BaseModel<Integer>>post(ApiEndpoints.buildUrlWithParams(ApiEndpoints.firstReplyConsultOrder[0], request))
                .headers("api-version", ApiEndpoints.firstReplyConsultOrder[1])
                .upJson(RequestBuilder.buildSignedRequest(request))
                .converter(new FirstReplayRequestCallback(this))
                .adapt(new ObservableBody<BaseModel<Integer>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FirstReplayObserver(this));
    }
}

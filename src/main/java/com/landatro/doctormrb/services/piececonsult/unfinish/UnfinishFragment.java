package com.landatro.doctormrb.services.piececonsult.unfinish;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.base.BaseAppMvpFragment;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.utils.ConsultMessageUtils;
import com.landatro.doctormrb.rongcloud.utils.GroupAvatarUtils;
import com.landatro.doctormrb.services.consult.DesignMessage.ReportMessage;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.landatro.doctormrb.services.consult.DesignMessage.VisitMessage;
import com.landatro.doctormrb.services.rapidconsult.bean.PageInfoOfOrderViewVo;
import com.landatro.doctormrb.services.rapidconsult.bean.OrderViewVo;
import com.landatro.doctormrb.services.consult.ConsultMessageManager;
import com.landatro.doctormrb.services.consult.listeners.ConsultMessageCallback;
import com.landatro.doctormrb.services.consult.listeners.MessageListener;
import com.landatro.doctormrb.services.piececonsult.PieceConsultActivity;
import com.landatro.doctormrb.services.piececonsult.unfinish.adapter.OrderAdapter;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.untils.HashUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zhuxing.baseframe.utils.ColorUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import core.common.bus.event.BusEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：未完成订单列表
 */
public class UnfinishFragment extends BaseAppMvpFragment<UnfinishView, UnfinishModel, UnfinishPresenter>
        implements UnfinishView {

    Unbinder unbinder2;

    @BindView(R.id.recycler_unfinish)
    XRecyclerView recyclerUnfinish;
    @BindView(R.id.no_data_view)
    SwipeRefreshLayout noDataView;

    private PieceConsultActivity activity;

    OrderAdapter adapter;
    OrderViewVo currentOrder;
    int pageNo = 1;
    int totalPages = 1;
    private boolean viewCreated;
    private boolean autoLoad = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_piece_unfinish;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ArrayList<OrderViewVo> orderVoList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerUnfinish.setLayoutManager(layoutManager);
        adapter = new OrderAdapter(activity, orderVoList);
        adapter.setOnItemClickListener(new ConversationOpener(this));
        recyclerUnfinish.setAdapter(adapter);
        recyclerUnfinish.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        registerMessageListeners();

        recyclerUnfinish.setLoadingListener(new LoadMoreListener(this));
        noDataView.setColorSchemeColors(ColorUtils.getColor(AppUtils.getPrimaryColorRes()));
        noDataView.setOnRefreshListener(new RefreshListener(this));
        presenter.loadData();
    }

    @Override
    public UnfinishPresenter createPresenter() {
        return new UnfinishPresenter(this);
    }

    @Override
    public void loadFirstPage() {
        presenter.queryOrders(buildRequestParams(false));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (PieceConsultActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    //标记消息已读
    private void markRead(OrderViewVo orderViewVo) {
        for (OrderViewVo item : adapter.getItems()) {
            if (orderViewVo.getConsultBillId().equals(item.getConsultBillId())) {
                orderViewVo.setUnread("0");
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder2.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewCreated && isVisibleToUser) {
            presenter.queryOrders(buildRequestParams(false));
        }
    }

    private void updateEmptyView() {
        if (adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
            noDataView.setVisibility(View.GONE);
            recyclerUnfinish.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            recyclerUnfinish.setVisibility(View.GONE);
        }
    }

    private void finishRefresh() {
        if (noDataView.isRefreshing()) {
            noDataView.setRefreshing(false);
        }

        recyclerUnfinish.refreshComplete();
        recyclerUnfinish.loadMoreComplete();
    }

    private void registerMessageListeners() {

        ConsultMessageManager.getInstance().setReceiveListener(new MessageListener() {
            @Override
            public void onReceive(Message message) {
                if (message.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                    String fromUserId = message.getTargetId();
                    int unreadCount = RongIM.getInstance().getRongIMClient().getUnreadCount(Conversation.ConversationType.PRIVATE, fromUserId);
                    MessageContent msgContent = message.getContent();

                    String messageSummary = "";
                    if (msgContent instanceof TextMessage) {
                        messageSummary = ((TextMessage) msgContent).getContent();
                    } else if (msgContent instanceof ImageMessage) {
                        messageSummary = "图片消息";
                    } else if (msgContent instanceof VoiceMessage) {
                        messageSummary = "语音消息";
                    } else if (msgContent instanceof RichContentMessage) {
                        messageSummary = "图文消息";
                    } else if (msgContent instanceof VisitMessage) {
                        messageSummary = "就诊消息";
                    } else if (msgContent instanceof ReportMessage) {
                        messageSummary = "报告消息";
                    } else if (msgContent instanceof CallSTerminateMessage) {
                        messageSummary = "语音通话消息";
                    } else if (msgContent instanceof TipsMessage) {
                        JSONObject jsonObject = JSON.parseObject(((TipsMessage) msgContent).getContent());
                        if ("23".equals(jsonObject.getString("type")) || "32".equals(jsonObject.getString("type"))) {
                            presenter.queryOrdersPage(buildRequestParams(false));
                            EventBus.getDefault().post(new BusEvent("patient_complete", ""));
                        } else if ("750".equals(jsonObject.getString("type"))) {
                            EventBus.getDefault().post(new BusEvent("consult_id_start", ""));
                        }
                    } else {
                        messageSummary = "未知消息类型";
                    }

                    handleNewMessage(message, unreadCount, messageSummary);
                }
            }
        });

        ConsultMessageManager.getInstance().setSendListener(new ConsultMessageCallback() {
            @Override
            public void onSend(Message message) {

                LoginDto currentUser = DataCache.getInstance().getCurrentUser();
                String consultOrderStatus_consultOrderStatus = PreferenceHelper.getInstance().getString("consult_order_statue");
                String consultBillIdKey = PreferenceHelper.getInstance().getString("consult_billid");
                String consultOrderType = PreferenceHelper.getInstance().getString("consult_order_type");

                if (message.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                    String fromUserId = message.getTargetId();
                    int unreadCount = RongIM.getInstance().getRongIMClient().getUnreadCount(Conversation.ConversationType.GROUP, fromUserId);
                    MessageContent msgContent = message.getContent();

                    String messageSummary = "";
                    if (msgContent instanceof TextMessage) {
                        messageSummary = ((TextMessage) msgContent).getContent();
                        ((TextMessage) msgContent).setExtra(ConsultMessageUtils.buildExtra(currentUser, consultBillIdKey));
                    } else if (msgContent instanceof ImageMessage) {
                        ((ImageMessage) msgContent).setExtra(ConsultMessageUtils.buildExtra(currentUser, consultBillIdKey));
                    } else if (msgContent instanceof VoiceMessage) {
                        ((VoiceMessage) msgContent).setExtra(ConsultMessageUtils.buildExtra(currentUser, consultBillIdKey));
                    } else if (msgContent instanceof RichContentMessage) {
                        ((RichContentMessage) msgContent).setExtra(ConsultMessageUtils.buildExtra(currentUser, consultBillIdKey));
                    } else if (msgContent instanceof VisitMessage) {
                        ((VisitMessage) msgContent).setExtra(ConsultMessageUtils.buildExtra(currentUser, consultBillIdKey));
                    } else if (msgContent instanceof ReportMessage) {
                        ((ReportMessage) msgContent).setExtra(ConsultMessageUtils.buildExtra(currentUser, consultBillIdKey));
                    } else if (msgContent instanceof CallSTerminateMessage) {
                        ((CallSTerminateMessage) msgContent).setExtra(ConsultMessageUtils.buildExtra(currentUser, consultBillIdKey));
                    } else if (msgContent instanceof TipsMessage) {
                        ((TipsMessage) msgContent).setExtra(ConsultMessageUtils.buildExtra(currentUser, consultBillIdKey));
                    }
                    if (consultOrderStatus_consultOrderStatus.equals("20")) {
                        requestConsultBill(consultBillIdKey);
                    }
                }
            }
        });
    }

    private void loadConversations() {
        RongIM.getInstance().getConversationList(new ConversationListCallback(this), Conversation.ConversationType.PRIVATE);
    }

    private void refreshUserInfo() {
        LoginDto currentUser = DataCache.getInstance().getCurrentUser();
        String userId = currentUser.getUserId();
        String realName = currentUser.getRealName();
        int index = HashUtils.hashBucket(userId, 108) + 1;
        if (index >= 38) {
            index = index + 1;
        }
        String userPortraitUri = currentUser.getHeadIcon();
        if (!userId.equals(currentUser.getUserId())) {
            // 不是当前用户时, 生成头像地址
            userPortraitUri = GroupAvatarUtils.getAvatarUrl(realName, userId);
        }
        String url = String.format(userPortraitUri, index);
        UserInfo userInfo = new UserInfo(userId, realName, Uri.parse(url));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
    }

    public void requestConsultBill(String consultBillIdKey) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("consultBillId", consultBillIdKey);

        String hospitalNo = DataCache.getInstance().getCurrentUser().getOpenHospitalInfo().getHospitalNo();
        request.put("hospitalNo", hospitalNo);

        OkGo.<BaseModel<Integer>>post(ApiEndpoints.buildUrlWithParams(ApiEndpoints.fragmentFirstReplyConsultOrder[0], request))
                .headers("api-version", ApiEndpoints.fragmentFirstReplyConsultOrder[1])
                .upJson(RequestBuilder.buildSignedRequest(request))
                .converter(new ModelObserver(this))
                .adapt(new ObservableBody<BaseModel<Integer>>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new FirstReplayObserver(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(BusEvent event) {
        if (!StringUtils.isEmpty(event.key)) {
            String accountStatus = event.key;
            switch (accountStatus) {
                case "END_ORDER":
                case "CANCLE_ORDER":
                case "new_order":
                case "cancleobserver":
                    presenter.queryOrdersPage(buildRequestParams(false));
            }
        }
    }

    private void handleNewMessage(Message message, int unreadCount, String messageSummary) {
        boolean isNewComingMessage = true;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).getUserId().equals(message.getTargetId())) {
                //已有未完成记录
                isNewComingMessage = false;
                adapter.getItems().get(i).setUnread(unreadCount + "");
            }
        }
        if (isNewComingMessage) {
            //新增未完成记录
            EventBus.getDefault().post(new BusEvent("new_order", ""));
            presenter.queryOrdersPage(buildRequestParams(false));
        } else {
            getActivity().runOnUiThread(new RefreshRunnable(this));
        }
    }

    HashMap<String, Object> buildRequestParams(boolean isLoadNextPage) {
        HashMap<String, Object> request = new HashMap<>();
        LoginDto currentUser = DataCache.getInstance().getCurrentUser();

        String hospitalNo = currentUser.getOpenHospitalInfo().getHospitalNo();
        request.put("hospitalNo", hospitalNo);

        if (isLoadNextPage) {
            request.put("pageNo", String.valueOf(1 + pageNo));
        } else {
            request.put("pageNo", String.valueOf(1));
        }
        request.put("pageSize", "10");
        request.put("type", "1");
        request.put("serviceCode", "10126");
        request.put("userId", currentUser.getUserId());
        return request;
    }

    @Override
    public void showOrders(PageInfoOfOrderViewVo data) {
        if (!StringUtils.isEmpty(data.getPages()) && !StringUtils.isEmpty(data.getPageNum())) {
            totalPages = Integer.parseInt(data.getPages());
        }
        pageNo = Integer.parseInt(data.getPageNum());
        if (pageNo == 1) {
            adapter.replaceItems(data.getList());
        } else {
            adapter.appendItems(data.getList());
        }
        //获取会话列表
        loadConversations();
    }

    @Override
    public void onLoadFailed() {
        adapter.clearItems();
        updateEmptyView();
        finishRefresh();
    }

    @Override
    public void showError(String errMsg) {
        try {
            AppUtils.showLoginExpiredDialog(getActivity(), null, errMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //按会话刷新未读数
    void refreshConversation(List<Conversation> conversations) {
        //重新组装会话列表的用户头像和姓名
        refreshUserInfo();
        if (conversations != null && conversations.size() > 0) {
            for (Conversation message : conversations) {
                for (OrderViewVo item : adapter.getItems()) {
                    if (item.getUserId().equals(message.getTargetId())) {
                        int unreadCount = RongIM.getInstance().getRongIMClient().getUnreadCount(Conversation.ConversationType.PRIVATE, message.getTargetId());
                        MessageContent messageContent = message.getLatestMessage();
                        if (messageContent instanceof TextMessage) {
                            ((TextMessage) messageContent).getContent();
                        }
                        item.setUnread(unreadCount + "");
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
        finishRefresh();
    }
}

package com.landatro.doctormrb.services.netrevisit;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.services.consult.ConsultMessageManager;
import com.landatro.doctormrb.services.netrevisit.adapter.NetRevisitAdapter;
import com.landatro.doctormrb.services.netrevisit.bean.FurthConsultVot;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;
import com.landatro.doctormrb.services.netrevisit.bean.NetRevisitVot;
import com.landatro.doctormrb.services.netrevisit.popup.CancelPopup;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.view.LoadingDialog;

import core.common.bus.event.BusEvent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 网上复诊: the doctor's re-visit orders in two tabs, waiting and finished. A row opens the
 * patient's chat, its remind button offers 提醒就诊, and the first message sent to a waiting
 * patient starts the visit (first reply).
 */
public class NetReVisitActivity extends BaseAppMvpActivity<ReVisitView, ReVisitModel, ReVisitPresenter> implements ReVisitView {
    private static final int TAB_NORMAL = 0x99FFFFFF;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_my_schedule)
    TextView tvMySchedule;
    @BindView(R.id.bg_line_my_schedule)
    ImageView bgLineMySchedule;
    @BindView(R.id.my_schedule)
    RelativeLayout mySchedule;
    @BindView(R.id.tv_complete_schedule)
    TextView tvCompleteSchedule;
    @BindView(R.id.bg_line_complete)
    ImageView bgLineComplete;
    @BindView(R.id.complete_schedule)
    RelativeLayout completeSchedule;
    @BindView(R.id.ll_constation)
    RelativeLayout llConstation;
    @BindView(R.id.schedules)
    XRecyclerView schedules;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.no_data_view)
    RelativeLayout noDataView;
    @BindView(R.id.tv2config)
    TextView tv2config;
    @BindView(R.id.up_hospital)
    RelativeLayout upHospital;
    @BindView(R.id.sing_iv_more)
    ImageView singIvMore;
    @BindView(R.id.remine_img)
    ImageView remineImg;
    @BindView(R.id.select_date)
    RelativeLayout selectDate;
    @BindView(R.id.red_point)
    TextView redPoint;
    @BindView(R.id.selected_date)
    TextView selectedDate;
    @BindView(R.id.btn_gropus)
    LinearLayout btnGropus;
    @BindView(R.id.tv_single_set)
    TextView tvSingleSet;
    @BindView(R.id.rl_goodfield_set)
    RelativeLayout rlGoodfieldSet;
    @BindView(R.id.re_remine)
    RelativeLayout reRemine;

    LoginDto loginUser;
    /**
     * Shown while a chat opens; dismissed when this screen is back in front.
     */
    LoadingDialog loadingView;
    /**
     * True while the waiting tab is shown: the list request asks for the waiting orders, else for
     * the finished ones.
     */
    boolean loadFromServer = true;
    NetRevisitAdapter adapter;
    /**
     * The rows of the last answer; the adapter keeps its own list and copies these in.
     */
    List<ListFurthConsult> mySchedules = new ArrayList<>();
    private ListFurthConsult remindConsult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_netrevisit;
    }

    @Override
    protected ReVisitPresenter createPresenter() {
        return new ReVisitPresenter(this);
    }

    @Override
    protected void initView() {
        AppUtils.setTintPrimary(llConstation);
        loginUser = DataCache.getInstance().getCurrentUser();
        loadingView = LoadingDialog.create(this, "加载中...", new ProgressBar(this));
        llBack.setOnClickListener(v -> finish());
        mySchedule.setOnClickListener(v -> switchTab(true));
        completeSchedule.setOnClickListener(v -> switchTab(false));
        schedules.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        schedules.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NetRevisitAdapter(new ArrayList<>(), this, "1");
        adapter.setListener(new ReVisitItemListener(this));
        schedules.setAdapter(adapter);
        schedules.setLoadingListener(new ReVisitRefreshListener(this));
    }

    @Override
    protected void initData() {
        switchTab(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.dismissDialogSafely(loadingView, this);
        ConsultMessageManager.getInstance().setSendListener(this::firstReply);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from a chat, where the visit may have started or ended.
        if (loadFromServer) {
            presenter.refreshFurthConsults(buildParams());
        } else {
            applyConsults(false);
        }
    }

    private void switchTab(boolean waiting) {
        loadFromServer = waiting;
        tvMySchedule.setTextColor(waiting ? Color.WHITE : TAB_NORMAL);
        tvCompleteSchedule.setTextColor(waiting ? TAB_NORMAL : Color.WHITE);
        bgLineMySchedule.setVisibility(waiting ? View.VISIBLE : View.INVISIBLE);
        bgLineComplete.setVisibility(waiting ? View.INVISIBLE : View.VISIBLE);
        redPoint.setVisibility(View.GONE);
        applyConsults(waiting);
    }

    /**
     * Loads the waiting orders when waiting is true, else the finished ones.
     */
    void applyConsults(boolean waiting) {
        presenter.loadFurthConsults(waiting, buildParams());
    }

    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("hospitalNo", loginUser.getOpenHospitalInfo().getHospitalNo());
        params.put("dUserId", loginUser.getUserId());
        params.put("pageNo", "1");
        params.put("pageSize", "100");
        return params;
    }

    @Override
    public void showConsultDetail(FurthConsultVot furthConsultVot) {
        mySchedules = furthConsultVot == null || furthConsultVot.getList() == null ? new ArrayList<>() : furthConsultVot.getList();
        runOnUiThread(new RefreshListTask(this));
        noDataView.setVisibility(mySchedules.isEmpty() ? View.VISIBLE : View.GONE);
        schedules.setVisibility(mySchedules.isEmpty() ? View.GONE : View.VISIBLE);
        RongIM.getInstance().getConversationList(new ReVisitConversationCallback(this), Conversation.ConversationType.PRIVATE);
    }

    /**
     * Puts each patient's unread count on the rows; unread messages of patients not in this list
     * light the red point.
     */
    void applyConversations(List<Conversation> conversations) {
        boolean unreadElsewhere = false;
        for (Conversation conversation : conversations == null ? new ArrayList<Conversation>() : conversations) {
            int unread = RongIM.getInstance().getRongIMClient().getUnreadCount(Conversation.ConversationType.PRIVATE, conversation.getTargetId());
            boolean shown = false;
            for (ListFurthConsult consult : mySchedules) {
                if (conversation.getTargetId().equals(consult.getpUserId())) {
                    consult.setUnread(String.valueOf(unread));
                    shown = true;
                }
            }
            unreadElsewhere |= !shown && unread > 0;
        }
        runOnUiThread(new RefreshDataTask(this));
        if (unreadElsewhere) {
            runOnUiThread(new ShowRedPointTask(this));
        }
    }

    /**
     * Remind button of a row: offers the reminder in the choice popup.
     */
    void showCancelDialog(ListFurthConsult consult) {
        remindConsult = consult;
        CancelPopup popup = CancelPopup.getInstance(this);
        popup.setListener(new ReVisitResultCallback(this));
        popup.show(llConstation, Arrays.asList(NetRevisitVot.REMINED.equals(consult.getRemindFlag()) ? "再次提醒" : "提醒就诊", "取消"));
    }

    /**
     * Choice made in the popup: position 0 reminds the patient, any other closes it.
     */
    void sendRefuseResult(Integer position, String text) {
        if (position == 0 && remindConsult != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("furthConsultOrderId", remindConsult.getFurthConsultOrderId());
            params.put("hospitalNo", remindConsult.getHospitalNo());
            presenter.startConsult(params, remindConsult);
        }
    }

    @Override
    public void showConsultList(ListFurthConsult consult) {
        consult.setRemindFlag(NetRevisitVot.REMINED);
        runOnUiThread(new RefreshDataTask(this));
    }

    /**
     * The first message sent to the patient of the opened re-visit, while it waits, starts the
     * visit.
     */
    private void firstReply(Message message) {
        ListFurthConsult consult = DataCache.getInstance().getNetRevisit();
        if (consult == null || message.getConversationType() != Conversation.ConversationType.PRIVATE
                || !message.getTargetId().equals(consult.getpUserId())
                || !("20".equals(consult.getStatus()) || "30".equals(consult.getStatus()))) {
            return;
        }
        consult.setStatus("40");
        DataCache.getInstance().saveNetRevisit(consult);
        HashMap<String, Object> params = new HashMap<>();
        params.put("furthConsultOrderId", consult.getFurthConsultOrderId());
        params.put("hospitalNo", consult.getHospitalNo());
        presenter.finishConsult(params);
    }

    @Override
    public void onOperationSuccess() {
        EventBus.getDefault().post(new BusEvent("firstreplynetrevisit", ""));
        applyConsults(loadFromServer);
    }

    @Override
    public void showError(String errMsg) {
        try {
            AppUtils.showLoginExpiredDialog(this, null, errMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

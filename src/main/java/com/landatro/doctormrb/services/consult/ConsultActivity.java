/*
 * Shows a doctor's consultation appointment slots in two tabs, scheduleType 1 and 0, as a paged
 * pull-to-refresh list. Each load goes through the presenter with parameters from
 * buildQueryParams, and the answer comes back to showSchedule. That method replaces or appends
 * list data, switches between the list and the empty view, and then calls refreshFloatObserver,
 * which queries observation status only on tab 0. Page 1 is reloaded on a 1000 result code, on
 * certain EventBus keys and on a type "750" tips message from the IM listener. loginDto, pageNo
 * and scheduleType are shared by all these paths, and loginDto must be loaded before any request
 * is built.
 */
package com.landatro.doctormrb.services.consult;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.landatro.doctormrb.services.consult.adapter.DoctorAppointmentAdapter;
import com.landatro.doctormrb.services.consult.bean.DoctorAppointment;
import com.landatro.doctormrb.services.consult.bean.DoctorArrange;
import com.landatro.doctormrb.services.consult.listeners.MessageListener;
import com.landatro.doctormrb.services.consult.schedules.ScheduleDetailActivity;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.untils.IndexedValue;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import core.common.bus.event.BusEvent;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号就诊出诊安排
 */
public class ConsultActivity extends BaseAppMvpActivity<ScheduleView, DoctorArrangeModel, DoctorArrangePresenter> implements ScheduleView {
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
    @BindView(R.id.consult_config)
    ImageButton consultConfig;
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
    @BindView(R.id.rl_goodfield_set)
    RelativeLayout rl_goodfield_set;
    @BindView(R.id.up_hospital)
    RelativeLayout upHospital;
    @BindView(R.id.tv_single_set)
    TextView tvSingleSet;
    @BindView(R.id.float_observer)
    RelativeLayout floatObserver;

    /**
     * Backing list handed to the adapter in initView.
     */
    List<DoctorAppointment> appointments = new ArrayList<>();
    private DoctorAppointmentAdapter adapter;
    private LoginDto loginDto;
    /**
     * -1 until initData switches to tab 1; while it stays -1, refreshFloatObserver matches no case
     * and does nothing.
     */
    private int scheduleType = -1;   //1:未完成预约，0：已完成预约
    /**
     * Package-private, so other classes in this package can read and change the paging state;
     * buildQueryParams sends pageNo, and showSchedule uses it to choose between append and
     * replace.
     */
    int totalPages = 0;
    int pageNo = 1;
    /**
     * Filled from the "HealthServiceCode" preference in initView and sent with both the schedule
     * and observation-status requests.
     */
    private String serviceCode ="";

    /**
     * Resets paging before loading so the new tab's first result replaces the old list instead of
     * being appended.
     */
    private void switchTab(int index) {
        scheduleType = index;
        updateTabStyle();
        loadSchedules();
    }

    /**
     * Stores the module name, watermark flag and the given type ("1" from tv2config, "0" from
     * consultConfig) in preferences, then starts ReactNativeActivity.
     */
    private void openReactNative(String type){
        PreferenceHelper.getInstance().put("moduleName", "PatientCounseling_Doctor");
        PreferenceHelper.getInstance().put("is_water_mark", "0");
        PreferenceHelper.getInstance().put("to_config_flag", type);
        Intent intent = new Intent(ConsultActivity.this, ReactNativeActivity.class);
        startActivity(intent);
    }

    private void refreshFloatObserver(){
        switch (scheduleType){
            case 0:
                // Status request on the completed tab; ObserverStatusCallback receives the result
                // on the main thread.
                HashMap<String,Object> params = new HashMap<>();
                // loginDto is only set in initData; until then this line throws.
                params.put("hospitalNo",loginDto.getOpenHospitalInfo().getHospitalNo());
                params.put("userId",loginDto.getUserId());
                params.put("serviceCode",serviceCode);
                ((Observable) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post(ApiEndpoints.buildUrlWithParams(ApiEndpoints.getObservationStatus[0], params))
                        .headers("api-version", ApiEndpoints.getObservationStatus[1]))
                        .upJson(RequestBuilder.buildRequest(params)))
                        .converter(new ObserverStatusCallbackStub(this)))
                        .adapt(new ObservableBody()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverStatusCallback(this));
                break;
            case 1:
                // The other tab never shows the floating observer entry.
                floatObserver.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Passes true to the presenter, whereas the event-driven reloads pass false.
     */
    final void loadSchedules() {
        ((DoctorArrangePresenter) presenter).loadDoctorArrange(true, buildQueryParams());
    }

    private void updateTabStyle() {
        // Paging is reset here as well as in switchTab's caller path, because every tab change
        // goes through this method first.
        pageNo = 1;
        totalPages=0;
        int white = getResources().getColor(io.rong.imkit.R.color.white);
        int itemNormal = getResources().getColor(R.color.tab_bar_normal);
        Drawable cheked = getResources().getDrawable(io.rong.imkit.R.color.white);
        Drawable normal = getResources().getDrawable(io.rong.imkit.R.color.translate);
        // Tab 1 highlights the "my schedule" label and underline; any other value highlights the
        // completed tab.
        if (scheduleType == 1) {
            tvMySchedule.setTextColor(white);
            tvCompleteSchedule.setTextColor(itemNormal);
            bgLineMySchedule.setBackground(cheked);
            bgLineComplete.setBackground(normal);
        } else {
            tvMySchedule.setTextColor(itemNormal);
            tvCompleteSchedule.setTextColor(white);
            bgLineMySchedule.setBackground(normal);
            bgLineComplete.setBackground(cheked);
        }
    }

    @Override
    public void showError(String error) {
        // The error text is ignored: every error is treated as an expired login and the dialog is
        // shown.
        try {
            AppUtils.showLoginExpiredDialog(this, null, "token失效，请重新登录");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(IndexedValue msg) {
        switch (msg.index){
            case 15:
                try {
                    // msg.value must be a JSON string; a missing "content" or "excelFieldFlag" key
                    // throws JSONException, which leaves the visibility unchanged.
                    JSONObject jsonObject = new JSONObject((String) msg.value);
                    String content = jsonObject.getString("content");
                    final boolean excelFieldFlag = jsonObject.getBoolean("excelFieldFlag");
                    // A true flag hides the good-field setting row, the same rule showSchedule
                    // applies with isExcelField.
                    rl_goodfield_set.setVisibility(excelFieldFlag ? View.GONE : View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void initView() {
        // Read before any load, since buildQueryParams and refreshFloatObserver both send it.
        serviceCode=PreferenceHelper.getInstance().getString("HealthServiceCode");
        AppUtils.setTintPrimary(llConstation);
        tv2config.setOnClickListener(v -> {
            openReactNative("1");
        });
        llBack.setOnClickListener(v -> {
            this.finish();
        });
        completeSchedule.setOnClickListener(v -> {
            // Clicking the tab that is already active does nothing, so it triggers no reload.
            if (scheduleType == 0) {
                return;
            }
            switchTab(0);
        });
        mySchedule.setOnClickListener(v -> {
            if (scheduleType == 1) {
                return;
            }
            switchTab(1);
        });
        schedules.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        schedules.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DoctorAppointmentAdapter(appointments, mContext);
        adapter.setOnItemClickListener(appointment -> {
            PreferenceHelper.getInstance().put("consult_order_type", scheduleType + "");
            PreferenceHelper.getInstance().put("consult_order_statue", appointment.getStatus());
            PreferenceHelper.getInstance().put("consult_order_ongoing_statue", appointment.getType());
            PreferenceHelper.getInstance().put("servemodule", "servemodule_consult");
            // Assumes date-time strings shaped like "yyyy-MM-dd HH:mm:ss": the first 10 characters
            // give the day and characters 11 to 15 give "HH:mm", so the extra reads like "<day>
            // 08:00-09:30". A shorter string throws StringIndexOutOfBoundsException.
            String schedule_time = appointment.getScheduleTime().substring(0, 10);
            String starttime = appointment.getStartTime().substring(11, 16);
            String endtime = appointment.getEndTime().substring(11, 16);
            Intent intent = new android.content.Intent(ConsultActivity.this,
                    ScheduleDetailActivity.class);
            intent.putExtra("schedule_time", schedule_time + "  " + starttime + "-" + endtime);
            intent.putExtra("schedule_configid", appointment.getScheduleConfigId());
            // Request code 1000; onActivityResult reacts to a result code of 1000, not to this
            // request code.
            startActivityForResult(intent, 1000);
        });
        schedules.setAdapter(adapter);
        schedules.setLoadingListener(new ConsultRefreshListener(this));
        consultConfig.setOnClickListener(v -> {
            openReactNative("0");
        });

        floatObserver.setOnClickListener(new FloatObserverClickListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000) {
            if (resultCode == 1000) {
                // Only page 1 is reloaded, so the list is replaced rather than extended.
                pageNo = 1;
                ((DoctorArrangePresenter) presenter).loadDoctorArrange(false, buildQueryParams());
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before EventBus registration so the subscriber methods find their views
        // set.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /** Registered on each return too: a slot's order list sets its own listener while it is open. */
    @Override
    protected void onResume() {
        super.onResume();
        // Only a TipsMessage in a private conversation whose JSON content has type "750" reloads
        // page 1.
        ConsultMessageManager.getInstance().setReceiveListener((MessageListener) message -> {
            // A message of any other conversation type is ignored.
            Conversation.ConversationType conversationType = message.getConversationType();
            if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                MessageContent content = message.getContent();
                if (content instanceof TipsMessage) {
                    // Parses the tips content as JSON with fastjson and reads its "type" field.
                    String type = JSON.parseObject(((TipsMessage) content).getContent()).getString("type");
                    if ("750".equals(type)) {
                        pageNo = 1;
                        ((DoctorArrangePresenter) presenter).loadDoctorArrange(false, buildQueryParams());
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same instance registered in onCreate so no further events reach a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // Must run before switchTab, since the first load reads loginDto in buildQueryParams.
        loginDto = DataCache.getInstance().getCurrentUser();
        switchTab(1);
    }


    public HashMap<String, String> buildQueryParams() {
        // Example: tab 1 on page 2 gives type "1", pageNo "2" and pageSize "10", plus the hospital
        // number, user id and service code.
        HashMap<String, String> params = new HashMap<>();
        params.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        params.put("userId", loginDto.getUserId());
        params.put("type", scheduleType + "");    //1:未完成预约，0：已完成预约
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        params.put("serviceCode", serviceCode);
        return params;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_consult;
    }


    @Override
    public DoctorArrangePresenter createPresenter() {
        return new DoctorArrangePresenter(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageEvent(BusEvent busEvent) {
        // Events with an empty key are ignored. The four listed keys reload page 1.
        if (!StringUtils.isEmpty(busEvent.key)) {
            switch (busEvent.key) {
                case "CANCLE_ORDER":
                case "END_ORDER":
                case "new_order":
                case "cancleobserver":
                    pageNo = 1;
                    ((DoctorArrangePresenter) presenter).loadDoctorArrange(false, buildQueryParams());
                    break;
            }
        }
    }

    @Override
    public void showSchedule(DoctorArrange result) {
        // Only a flagged, non-empty list updates the adapter. Otherwise the empty view is shown
        // on page 1, and the adapter keeps its old data.
        if (result.isFlag() && result.getScheduleConfigList() != null && result.getScheduleConfigList().getList() != null && result.getScheduleConfigList().getList().size() > 0) {
            // Left unchanged when the server sends an empty page count; a non-numeric value throws
            // NumberFormatException.
            String totalPagesStr = result.getScheduleConfigList().getPages();
            if (!StringUtils.isEmpty(totalPagesStr)) {
                totalPages = Integer.parseInt(totalPagesStr);
            }

            // Pages after the first are appended to the list; page 1 replaces it.
            if (pageNo > 1) {
                adapter.appendData(result.getScheduleConfigList().getList());
            } else {
                adapter.replaceData(result.getScheduleConfigList().getList());
            }
            schedules.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);

        } else if (pageNo == 1) {
            schedules.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
        // Applied for every result, whether or not the list had entries.
        rl_goodfield_set.setVisibility(result.isExcelField() ? View.GONE : View.VISIBLE);
        // Ends whichever gesture started the load: pull-to-refresh for page 1, load-more
        // otherwise.
        if (pageNo == 1) {
            schedules.refreshComplete();
        } else {
            schedules.loadMoreComplete();
        }
        // Each schedule result also refreshes the observer entry for the active tab.
        refreshFloatObserver();
    }

}

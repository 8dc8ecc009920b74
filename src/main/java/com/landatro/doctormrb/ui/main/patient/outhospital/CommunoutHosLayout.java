/*
 * Shows a paged list of patients fetched through the inherited presenter, plus a shared status
 * panel for load failure, empty results, or a need to bind a hospital account or register a phone.
 * Pages are requested with buildListParams: showContentList replaces the list on a fresh load,
 * appendContents adds later pages. A long press leads to showOperateMenu, a popup below anchorView
 * for following a patient or adjusting groups, and showGroupDialog opens a group picker for the
 * patient field. The build*Params methods turn that patient, loginInfo and group choices into
 * request bodies. patient, anchorView and selectedIndex are shared state that callers must set
 * before the menu, dialog and attention methods read them.
 */
package com.landatro.doctormrb.ui.main.patient.outhospital;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.ui.Register.RegisterActitity;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.patient.BaseBusinessLayout;
import com.landatro.doctormrb.ui.main.patient.outhospital.adapter.GroupAdapter;
import com.landatro.doctormrb.ui.main.patient.outhospital.adapter.PatientAdapter;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.AllGroup;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.Content;
import com.landatro.doctormrb.ui.main.patient.outhospital.bean.OperateGroupDto;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.untils.KeyValueHolder;
import com.landatro.doctormrb.view.dialog.OutHospitalDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunoutHosLayout extends BaseBusinessLayout {
    /**
     * Main list; its loading listener drives refresh and next-page loads.
     */
    @BindView(R.id.rcy_out_view)
    XRecyclerView rcyInView;
    /**
     * Status panel laid over the list; the show* methods toggle it and pick which retry button
     * appears.
     */
    @BindView(R.id.resource_commonality)
    ConstraintLayout re_commonality;
    @BindView(R.id.iv_data_abnormal)
    ImageView ivDataAbnormal;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_afresh_bind)
    TextView tvAfreshBind;
    @BindView(R.id.tv_afresh_load)
    TextView tvAfreshLoad;
    @BindView(R.id.tv_afresh_register)
    TextView tvAfreshRegister;

    private PatientAdapter adapter;
    /**
     * Handed to the adapter at startup; showContentList swaps in the caller's list, after which
     * appendContents adds to that list.
     */
    List<Content> patientList = new ArrayList<>();
    /**
     * Replaced by the list passed to showGroupDialog; addGroup appends to whichever list is
     * current.
     */
    private List<AllGroup> groups = new ArrayList<>();
    GroupAdapter groupAdapter;
    /**
     * groupLayout and groupNameEdit come from the dialog, so they stay null until showGroupDialog
     * runs.
     */
    RelativeLayout groupLayout;
    EditText groupNameEdit;
    String pendingGroupName = "";
    OutHospitalDialog dialog;
    boolean isLoading = false;
    /**
     * Reset to 1 on every full reload and sent as "currentPage".
     */
    int pageIndex = 1;
    private int pageSize = 10;
    int totalCount = 0;

    /**
     * Read again in buildListParams, so list requests use the current user even if this copy is
     * stale.
     */
    LoginDto loginInfo;
    /**
     * Patient that the group dialog and buildOperateGroupsParams and buildPatientInfoParams act
     * on; it must be set first.
     */
    Content patient;
    PopupWindow popupWindow;
    /**
     * Index into patientList whose attention flag onAttentionChanged and resetAttentionFlag
     * update.
     */
    int selectedIndex;//记录一下当前点击的长按的哪一个

    /**
     * Row view the operate popup drops below; showOperateMenu reads its position and size.
     */
    View anchorView;

    /**
     * Both shorter constructors pass through to the three-argument one, so every path runs
     * initViews.
     */
    public CommunoutHosLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunoutHosLayout(Context context) {
        this(context, null);
    }

    public CommunoutHosLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);

    }

    /**
     * Adds each item to patientList and pushes the whole list to the adapter; an empty page just
     * redraws.
     */
    public void appendContents(List<Content> contents, int totalCount) {
        for (int i = 0; i < contents.size(); i++) {
            patientList.add(contents.get(i));
        }
        adapter.updatePatients(patientList);

    }

    /**
     * Safe to call before any dialog exists, since it checks for null.
     */
    public void dismissGroupDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Creates a new dialog on each call but reuses one groupAdapter, so its item listener is
     * replaced each time. The title uses patient.getName() + "", so a null name shows "null".
     * updateGroups runs after show, so the dialog opens and then fills.
     */
    public void showGroupDialog(final List<AllGroup> groupList) {
        groups = groupList;
        dialog = new OutHospitalDialog(getContext());
        TextView title = (TextView) dialog.getTitleView();
        TextView btnLeft = (TextView) dialog.getLeftButton();
        TextView btnRight = (TextView) dialog.getRightButton();
        TextView addGroup = (TextView) dialog.getAddGroupButton();
        TextView cancel = (TextView) dialog.getCancelButton();
        TextView addPatient = (TextView) dialog.getAddPatientButton();
        XRecyclerView recyclerView = (XRecyclerView) dialog.getRecyclerView();
        groupLayout = (RelativeLayout) dialog.getGroupLayout();
        groupNameEdit = (EditText) dialog.getGroupNameEdit();
        title.setText(patient.getName() + "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(groupAdapter);
        recyclerView.setLoadingListener(new RecyclerRefreshListener(this, recyclerView));
        addPatient.setOnClickListener(new CreateGroupClickListener(this));
        btnLeft.setOnClickListener(new LeftButtonClickListener(this));
        btnRight.setOnClickListener(new GroupSubmitClickListener(this));
        addGroup.setOnClickListener(new AddGroupClickListener(this));
        cancel.setOnClickListener(new CancelClickListener(this));
        groupAdapter.setOnItemClickListener(new GroupItemClickListener(this));
        dialog.show();
        groupAdapter.updateGroups(groups);
    }

    /**
     * tv_data does nothing. Reload restarts at page 1. Bind stores five preference strings before
     * starting ReactNativeActivity. Register opens RegisterActitity.
     */
    @OnClick({R.id.tv_afresh_load, R.id.tv_afresh_bind, R.id.tv_afresh_register, R.id.tv_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_data:
                break;
            case R.id.tv_afresh_load:
                pageIndex = 1;
                presenter.getOutHospitalPatients("0", buildListParams(pageIndex, "", "", ""));
                break;
            case R.id.tv_afresh_bind:
                //跳转到医院账号绑定
                PreferenceHelper.getInstance().putString("is_patient_type", "2");
                PreferenceHelper.getInstance().putString("moduleName", "BindHis");
                PreferenceHelper.getInstance().putString("BindFrom", "0");
                PreferenceHelper.getInstance().putString("bindFlag", "1");
                PreferenceHelper.getInstance().putString("is_water_mark", "0");
                getContext().startActivity(new Intent(getContext(), ReactNativeActivity.class));
                break;
            case R.id.tv_afresh_register:
                getContext().startActivity(new Intent(getContext(), RegisterActitity.class));
                break;

        }
    }

    /**
     * Only tints the three retry buttons with the primary color; their visibility is not changed
     * here.
     */
    public void hideAfreshButtons() {
        AppUtils.setTintPrimary(tvAfreshBind);
        AppUtils.setTintPrimary(tvAfreshLoad);
        AppUtils.setTintPrimary(tvAfreshRegister);
    }

    /**
     * Shows the panel with only the reload button and the reload image.
     */
    public void showLoadFailed() {
        tvData.setText("加载失败");
        tvAfreshLoad.setVisibility(VISIBLE);
        re_commonality.setVisibility(VISIBLE);
        tvAfreshBind.setVisibility(GONE);
        tvAfreshRegister.setVisibility(GONE);
        ivDataAbnormal.setBackgroundResource(R.drawable.iv_reload_load);

    }

    /**
     * "1" asks for account binding and "2" for phone registration; other values leave the panel
     * unchanged.
     */
    public void showAccessHint(String type) {
        if (type.equals("1")) {
            tvData.setText("需要绑定HIS账号才能使用该功能");
            tvAfreshLoad.setVisibility(GONE);
            re_commonality.setVisibility(VISIBLE);
            tvAfreshBind.setVisibility(VISIBLE);
            tvAfreshRegister.setVisibility(GONE);
            ivDataAbnormal.setBackgroundResource(R.drawable.iv_binding);

        } else if (type.equals("2")) {
            tvData.setText("需要注册手机号才能使用该功能");
            tvAfreshLoad.setVisibility(GONE);
            re_commonality.setVisibility(VISIBLE);
            tvAfreshBind.setVisibility(GONE);
            tvAfreshRegister.setVisibility(VISIBLE);
            ivDataAbnormal.setBackgroundResource(R.drawable.clickreg_istration);

        }

    }

    /**
     * A non-empty page hides the panel, stores totalCount and makes data the list later pages
     * append to. An empty result shows "暂无数据" but leaves the old rows in the adapter.
     */
    public void showContentList(List<Content> data, int totalCount) {
        if (data.size() > 0) {
            re_commonality.setVisibility(GONE);

            this.totalCount = totalCount;
            patientList = data;
            adapter.updatePatients(data);
        } else {
            tvData.setText("暂无数据");
            ivDataAbnormal.setBackgroundResource(R.drawable.iv_datais_null);
            tvAfreshLoad.setVisibility(GONE);
            tvAfreshBind.setVisibility(GONE);
            tvAfreshRegister.setVisibility(GONE);
            re_commonality.setVisibility(VISIBLE);

        }
    }


    /**
     * ButterKnife.bind must follow the inflate, because the bound ids exist only after the layout
     * is added to this view; the adapters receive the starting list objects.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_com_outhospital, this, true);
        ButterKnife.bind(this);
        loginInfo = DataCache.getInstance().getCurrentUser();
        groupAdapter = new GroupAdapter(groups, getContext());
        //设置RecyclerView的展示风格
        rcyInView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PatientAdapter(patientList, context);
        rcyInView.setAdapter(adapter);
        rcyInView.setLoadingListener(new OutHosPagingListener(this));
        adapter.setOnItemClickListener(new LeaveHospitalItemClickListener(this, context));
        adapter.setOnItemLongClickListener(new ItemSelectClickListener(this));

    }


    /**
     * Hides the panel and bind button only; the other buttons keep their visibility.
     */
    public void hideEmptyState() {
        re_commonality.setVisibility(GONE);
        tvAfreshBind.setVisibility(GONE);

    }

    /**
     * A flag of "0" offers only "关注"; "1" offers "调整分组" and "取消关注". Any other value leaves the
     * adjust label showing with the layout's own attention text.
     */
    void showOperateMenu(Content patient) {
        View conentView = LayoutInflater.from(getContext()).inflate(R.layout.operate_chat, null);
        TextView tvAdjust = conentView.findViewById(R.id.approve_thre);
        tvAdjust.setText("调整分组");
        TextView tvAttention = conentView.findViewById(R.id.tv_attracth);
        if (patient.getAttentionFlag().equals("0")) {
            tvAdjust.setVisibility(GONE);
            tvAttention.setVisibility(VISIBLE);
            tvAttention.setText("关注");
        } else if (patient.getAttentionFlag().equals("1")) {
            tvAdjust.setVisibility(VISIBLE);
            tvAttention.setVisibility(VISIBLE);
            tvAttention.setText("取消关注");
        }

        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(conentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Measuring with UNSPECIFIED gives the menu's natural size before it is shown.
        popupWindow.getContentView().measure(View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // 使其聚集 要想监听菜单里控件的事件就必须要调用此方法
        popupWindow.setTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置可以触摸弹出框以外的区域
        popupWindow.setOutsideTouchable(true);
        // Offsets scale with the anchor: a row 110 px wide and 88 px high gives xoff 110*3/11 = 30
        // and yoff -88*3/11 = -24, shifting the popup right and up.
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);     // 窗口坐标
        int height_pix = anchorView.getHeight();    // 按钮局部像素高
        int width_pix = anchorView.getWidth();      // 按钮局部像素宽

        int contentHeigh = conentView.getMeasuredHeight();
        int temp = height_pix + contentHeigh;

        int xoff = width_pix * 3 / 11;
        int yoff = -height_pix * 3 / 11;

        int yOff = height_pix * 2 / 11;
        int y_test = location[1];

        DisplayMetrics dm = new DisplayMetrics();
        int screenHeight = dm.heightPixels;
        int offsiteHight = screenHeight - y_test;
        // 显示window
        popupWindow.showAsDropDown(anchorView, xoff, yoff);
        // Both menu actions get the patient passed in, not the patient field.
        popupWindow.setOnDismissListener(new PopupDismissRestoreListener(this));
        LinearLayout parent = (LinearLayout) conentView.findViewById(R.id.ll_patient_dialog);
        tvAdjust.setOnClickListener(new AdjustGroupClickListener(this, patient));
        tvAttention.setOnClickListener(new AttentionToggleClickListener(this, patient));

    }

    /**
     * Only the row at selectedIndex gets flag "1" and the new pid; an index outside the list
     * changes nothing.
     */
    public void onAttentionChanged(String pid) {
        if (dialog != null) {
            dialog.dismiss();
        }
        for (int i = 0; i < patientList.size(); i++) {
            if (i == selectedIndex) {
                patientList.get(i).setAttentionFlag("1");
                patientList.get(i).setPid(pid);
            }

        }
        adapter.updatePatients(patientList);

    }

    /**
     * Clears the attention flag on the selectedIndex row only, then redraws the list.
     */
    public void resetAttentionFlag() {
        for (int i = 0; i < patientList.size(); i++) {
            if (i == selectedIndex) {
                patientList.get(i).setAttentionFlag("0");
            }

        }
        adapter.updatePatients(patientList);
    }

    /**
     * The RESECT_TYPE event is posted only if a screen_type filter was set, before the three
     * filter preferences are blanked, so the reload runs unfiltered. refreshComplete runs right
     * after the request is sent, not after the reply.
     */
    public void refreshList() {
        if (!TextUtils.isEmpty(PreferenceHelper.getInstance().getString("screen_type"))) {
            EventBus.getDefault().post(new KeyValueHolder("RESECT_TYPE", ""));
        }
        PreferenceHelper.getInstance().putString("screen_type", "");
        PreferenceHelper.getInstance().putString("screen_start_time", "");
        PreferenceHelper.getInstance().putString("screen_end_time", "");
        pageIndex = 1;
        presenter.getOutHospitalPatients("0", buildListParams(pageIndex, "", "", ""));
        rcyInView.refreshComplete();

    }

    /**
     * Visit type and date range come from the screen_* preferences; values go out as strings, so
     * page 2 becomes "2", with content and groupId empty and serFlag "0".
     */
    final Map<String, Object> buildListParams(final int pageIndex, String groupId, String content, String serFlag) {
        loginInfo = DataCache.getInstance().getCurrentUser();
        String visitType = PreferenceHelper.getInstance().getString("screen_type");
        String visitStartDate = PreferenceHelper.getInstance().getString("screen_start_time");
        String visitEndDate = PreferenceHelper.getInstance().getString("screen_end_time");

        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("content", "");
        bodyParam.put("currentPage", pageIndex + "");
        bodyParam.put("doctorId", loginInfo.getHisAccountInfo().getDoctorId());
        bodyParam.put("groupId", "");
        bodyParam.put("hospitalNo", loginInfo.getOpenHospitalInfo().getHospitalNo());
        bodyParam.put("pageSize", "10");
        bodyParam.put("serFlag", "0");
        bodyParam.put("userId", loginInfo.getUserId());
        bodyParam.put("visitEndDate", visitEndDate);
        bodyParam.put("visitStartDate", visitStartDate);
        bodyParam.put("visitType", visitType);
        return bodyParam;
    }

    /**
     * Needs showGroupDialog to have run, since it clears groupNameEdit and hides groupLayout from
     * that dialog.
     */
    public void addGroup(AllGroup resultBean) {
        groupNameEdit.setText("");
        pendingGroupName = "";
        groups.add(resultBean);
        groupAdapter.updateGroups(groups);
        groupLayout.setVisibility(GONE);
    }

    public Map<String, Object> buildPatientParams(String pid) {
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("pid", pid);
        bodyParam.put("userId", loginInfo.getUserId());
        return bodyParam;
    }

    /**
     * Only groupName and userId carry values; the other keys are sent empty.
     */
    public Map<String, Object> buildCreateGroupParams(String groupName) {
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("describeTxt", "");
        bodyParam.put("groupName", groupName);
        bodyParam.put("groupOrder", "");
        bodyParam.put("groupid", "");
        bodyParam.put("uiColor", "");
        bodyParam.put("userId", loginInfo.getUserId());
        return bodyParam;
    }

    /**
     * One {groupId, operateType} object per entry, in list order; an empty list sends an empty
     * array. pid comes from the patient field.
     */
    public Map<String, Object> buildOperateGroupsParams(List<OperateGroupDto> operateGroupList) {
        JSONArray operationGroups = new JSONArray();
        for (OperateGroupDto operateGroupDto : operateGroupList) {
            JSONObject group = new JSONObject();
            group.put("groupId", operateGroupDto.getGroupId());
            group.put("operateType", operateGroupDto.getOperateType());
            operationGroups.add(group);
        }
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("operateGroups", operationGroups);
        bodyParam.put("pid", patient.getPid());
        bodyParam.put("userId", loginInfo.getUserId());
        return bodyParam;
    }

    /**
     * Collects each selected group's groupid in order; mobile is the logged-in user's number, the
     * rest comes from the patient field.
     */
    public Map<String, Object> buildPatientInfoParams(List<AllGroup> selectedGroups) {
        List<String> groupidList = new ArrayList<>();
        for (int i = 0; i < selectedGroups.size(); i++) {
            groupidList.add(selectedGroups.get(i).getGroupid());
        }
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("birthday", patient.getBirthday());
        bodyParam.put("groupids", groupidList);
        bodyParam.put("hospitalNo", patient.getHosptalNo());
        bodyParam.put("idNo", patient.getIdNo());
        bodyParam.put("isNcd", patient.getIsNcd());
        bodyParam.put("medicalInstruanceNo", patient.getMedicalInstruanceNo());
        bodyParam.put("mobile", loginInfo.getMobile());
        bodyParam.put("patientId", patient.getPatientId());
        bodyParam.put("patientName", patient.getName());
        bodyParam.put("sex", patient.getSex());
        bodyParam.put("userId", loginInfo.getUserId());
        return bodyParam;
    }

    /**
     * Uses the patient argument rather than the patient field, with an empty groupName.
     */
    public Map<String, Object> buildAddToGroupParams(Content selectedPatient) {
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("groupName", "");
        bodyParam.put("pid", selectedPatient.getPid());
        bodyParam.put("userId", loginInfo.getUserId());
        return bodyParam;
    }

}

/*
 * Ward-round screen built as a three-level cascade: departments, then the wards of a department,
 * then a paged list of that ward's patients. initData requests departments with type "0".
 * showDepts then picks the default department and requests its wards with "0", and showWards picks
 * the first ward and requests page 1 of patients, so one call walks all three levels. The same
 * loads with type "1" only fill the picker lists inside the relayWard panel. Listeners in this
 * package read and write the package-private fields directly, while the presenter answers through
 * the DoctorRoundView callbacks.
 */
package com.landatro.doctormrb.ui.main.home.apartment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.landatro.doctormrb.base.BaseAppMvpActivity;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.patient.adapter.DeptAdapter;
import com.landatro.doctormrb.ui.main.patient.adapter.WardAdapter;
import com.landatro.doctormrb.ui.main.patient.bean.DeptCode;
import com.landatro.doctormrb.ui.main.patient.bean.WardCode;
import com.landatro.doctormrb.ui.main.patient.inhospital.PatientInfo;
import com.landatro.doctormrb.ui.main.patient.inhospital.adapter.PatientInfoAdapter;
import com.landatro.doctormrb.untils.WatermarkUtils;
import com.landatro.doctormrb.view.LoadingDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 查房界面
 */
public class DoctorRoundActivity extends BaseAppMvpActivity<DoctorRoundView, DoctorRoundModel, DoctorRoundPresenter> implements DoctorRoundView {
    @BindView(R.id.rcv_ward)
    XRecyclerView rcvWard;
    /**
     * showDepts and showWards replace depts and wards wholesale, and the click listeners index
     * into these lists by adapter position, so they always read the latest data received.
     */
    List<DeptCode> depts = new ArrayList<>();
    List<WardCode> wards = new ArrayList<>();
    List<PatientInfo> patients = new ArrayList<>();
    private DeptAdapter deptAdapter;
    private PatientInfoAdapter patientAdapter;
    @BindView(R.id.resource_commonality)
    ConstraintLayout re_commonality;
    @BindView(R.id.iv_data_abnormal)
    ImageView ivDataAbnormal;
    @BindView(R.id.rcv_code)
    XRecyclerView rcvCode;
    LoginDto loginDto;
    @BindView(R.id.relay_ward)
    RelativeLayout relayWard;
    @BindView(R.id.tv_patient_ward)
    TextView tvPatientWard;
    @BindView(R.id.tv_patient_code)
    TextView tvPatientCode;
    @BindView(R.id.rcy_out_view)
    XRecyclerView rcyOutView;
    @BindView(R.id.iv_reset_back)
    ImageView ivResetBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_sift)
    LinearLayout llSift;
    @BindView(R.id.ll_inhospital)
    LinearLayout llInhospital;
    @BindView(R.id.tv_afresh_load)
    TextView tvAfreshLoad;
    /**
     * Package-private because DeptClickListener swaps its click handler after a department is
     * chosen.
     */
    WardAdapter wardAdapter;
    @BindView(R.id.ll_go_back)
    LinearLayout llGoBack;
    /**
     * Null until a ward is picked by a click or auto-picked by showWards; RefreshLoadListener
     * refuses to refresh while it is null.
     */
    WardCode selectedWard;
    /**
     * 1-based page of the patient list last requested; pageCount is the total page count reported
     * by the last showPatients.
     */
    int pageNum = 1;
    int pageCount = 1;
    /**
     * Created in initData; the show() calls in click handlers and listeners assume it already
     * exists.
     */
    LoadingDialog loadingDialog;
    @BindView(R.id.tv_afresh_bind)
    TextView tvAfreshBind;
    @BindView(R.id.tv_afresh_register)
    TextView tvAfreshRegister;
    @BindView(R.id.tv_data)
    TextView tvData;
    /**
     * "1" means no department has been chosen in the picker yet, so the ward header falls back to
     * the default department; "0" means selectedDept is set and is reused.
     */
    String listMode = "1";
    DeptCode selectedDept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the "is_loading" preference that initData set to "1".
        PreferenceHelper.getInstance().put("is_loading", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_round_hospital;
    }

    @Override
    public void initView() {
        WatermarkUtils.addWatermark(this);
        tvTopTitle.setText("查房");
        // Every build*Params method dereferences loginDto, so it must be set before the first load
        // request.
        loginDto = DataCache.getInstance().getCurrentUser();
    }

    @OnClick({R.id.ll_go_back, R.id.tv_patient_ward, R.id.tv_patient_code, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_back:
                finish();
                break;
            // Toggles the department picker. When the panel is INVISIBLE it reloads departments
            // with type "1" and shows the department list. When it is GONE, neither branch runs.
            case R.id.tv_patient_ward:
                if (relayWard.getVisibility() == View.VISIBLE) {
                    relayWard.setVisibility(View.INVISIBLE);
                } else if (relayWard.getVisibility() == View.INVISIBLE) {
                    loadingDialog.show();
                    mPresenter.loadDepts("1", buildCommonParams());
                    relayWard.setVisibility(View.VISIBLE);
                    rcvWard.setVisibility(View.VISIBLE);
                    rcvCode.setVisibility(View.INVISIBLE);
                    rcvWard.setLayoutManager(new LinearLayoutManager(this));
                    rcvWard.setLoadingListener(new DeptListLoadingListener(this));
                }
                break;
            case R.id.tv_patient_code:
                if (relayWard.getVisibility() == View.VISIBLE) {
                    relayWard.setVisibility(View.INVISIBLE);
                } else if (relayWard.getVisibility() == View.INVISIBLE) {
                    // With no departments loaded, the ward panel is not opened at all.
                    if (depts.size() <= 0) {
                        ToastUtils.show("暂无数据");
                        return;
                    }
                    // The loop keeps the last department flagged "1". For example, flags
                    // ["0","1","1"] select index 2.
                    if (listMode.equals("1")) {
                        DeptCode deptCode = new DeptCode();
                        for (int i = 0; i < depts.size(); i++) {
                            if (depts.get(i).getDefaultDeptFlag().equals("1")) {
                                deptCode = depts.get(i);
                            }
                        }
                        // A null code means no flag matched and deptCode is still the empty
                        // placeholder, so the first department is used.
                        if (deptCode.getDeptCode() == null) {
                            deptCode = depts.get(0);
                        }
                        selectedDept = deptCode;
                        loadingDialog.show();
                        mPresenter.loadWards("1", buildDeptParams(deptCode));
                    } else if (listMode.equals("0")) {
                        loadingDialog.show();
                        mPresenter.loadWards("1", buildDeptParams(selectedDept));
                    }
                    // After either branch the mode is "0", so later opens reload wards for
                    // selectedDept.
                    listMode = "0";
                    relayWard.setVisibility(View.VISIBLE);
                    rcvCode.setVisibility(View.VISIBLE);
                    rcvWard.setVisibility(View.INVISIBLE);
                    rcvCode.setLayoutManager(new LinearLayoutManager(this));
                    rcvCode.setLoadingListener(new WardListLoadingListener(this));
                }
                break;
            case R.id.tv_search:
                // Parameters for the React Native screen go through preferences rather than the
                // intent, so they are written before startActivity.
                PreferenceHelper.getInstance().put("moduleName", "SearchInHos");
                PreferenceHelper.getInstance().put("is_water_mark", "1");
                startActivity(new Intent(this, ReactNativeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Both adapters wrap the field lists as they are now, and the dialog is created before the
     * first load request so the callbacks can dismiss it.
     */
    @Override
    public void initData() {
        PreferenceHelper.getInstance().put("is_loading", "1");
        deptAdapter = new DeptAdapter(depts, this);
        wardAdapter = new WardAdapter(wards, this);
        rcvCode.setAdapter(wardAdapter);
        rcvWard.setAdapter(deptAdapter);
        rcyOutView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        rcyOutView.setLayoutManager(new LinearLayoutManager(this));
        patientAdapter = new PatientInfoAdapter(patients, this);
        rcyOutView.setAdapter(patientAdapter);
        loadingDialog = LoadingDialog.create(mContext, "数据加载中...", new ProgressBar(mContext));
        loadingDialog.show();
        // Type "0" starts the department, ward and patient cascade.
        mPresenter.loadDepts("0", buildCommonParams());
        initDeptAdapterListener();
        initWardAdapterListener();

        initRefreshListener();

        initPatientAdapterListener();
    }

    private void initPatientAdapterListener() {
        patientAdapter.setItemClickListener(new ConfidentialPatientClickListener(this));

    }

    private void initRefreshListener() {
        //列表刷新和加载更多
        rcyOutView.setLoadingListener(new RefreshLoadListener(this));

    }

    private void initDeptAdapterListener() {
        deptAdapter.setOnItemClickListener(new DeptClickListener(this));
    }

    private void initWardAdapterListener() {
        wardAdapter.setOnItemClickListener(new WardCodeClickListener(this));
    }

    /**
     * The patient is serialized to JSON with fastjson and stored under "InHospital_Params". The
     * module name and watermark flag are then set before ReactNativeActivity is started.
     */
    void openPatientDetail(int position) {
        PatientInfo patientInfo = patients.get(position);
        String s = JSON.toJSONString(patientInfo);
        PreferenceHelper.getInstance().put("InHospital_Params", s);
        PreferenceHelper.getInstance().put("moduleName", "InHospital");
        PreferenceHelper.getInstance().put("is_water_mark", "1");
        startActivity(new Intent(this, ReactNativeActivity.class));
    }

    /**
     * appCode is fixed at "2"; only department loads use this map.
     */
    private Map<String, Object> buildCommonParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("appCode", "2");
        map.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        map.put("emrUserId", loginDto.getEmrAccountInfo().getEmrUserId());
        return map;
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public DoctorRoundPresenter createPresenter() {
        return new DoctorRoundPresenter(this);
    }

    /**
     * Type "0" is the cascade step. An empty list dismisses the dialog and toasts. Otherwise the
     * first ward becomes selectedWard and its patients load at the current pageNum, which is 1 on
     * the first load. The dialog stays up until the patients arrive. Only type "1" pushes the list
     * into wardAdapter.
     */
    @Override
    public void showWards(List<WardCode> data, String type) {
        wards = data;
        if (type.equals("0")) {
            if (data.size() < 1) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show("暂无数据");
                return;
            }
            tvPatientCode.setText("" + data.get(0).getRangeName());
            selectedWard = data.get(0);
            mPresenter.loadPatients("0", buildWardParams(pageNum, data.get(0)));
        } else if (type.equals("1")) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            wardAdapter.setData(data);
        }
    }

    /**
     * Type "0" picks the default department the same way onViewClicked does and requests its wards
     * with "0", continuing the cascade with the dialog still shown. Type "1" dismisses the dialog
     * and refreshes the picker.
     */
    @Override
    public void showDepts(List<DeptCode> data, String type) {
        depts = data;
        if (type.equals("0")) {
            DeptCode dept = new DeptCode();
            if (data.size() < 1) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.show("暂无科室数据");
                return;
            }
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getDefaultDeptFlag().equals("1")) {
                    dept = data.get(i);
                }
            }
            if (dept.getDeptCode() == null) {
                dept = data.get(0);
            }
            tvPatientWard.setText(dept.getDeptName() + dept.getPatientCount());
            mPresenter.loadWards("0", buildDeptParams(dept));
        } else if (type.equals("1")) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            deptAdapter.setData(depts);
        }
    }

    /**
     * Only dismisses the dialog.
     */
    @Override
    public void showFailure(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Each new row is added to the current patients list, and then the whole list is handed to the
     * adapter; the type argument is not read.
     */
    @Override
    public void appendPatients(List<PatientInfo> data, int type) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        for (int i = 0; i < data.size(); i++) {
            patients.add(data.get(i));
        }
        patientAdapter.replaceData(patients);
    }

    /**
     * 显示患者列表
     *
     * @param pataientInfos 患者列表
     * @param type          总页数
     */
    @Override
    public void showPatients(List<PatientInfo> pataientInfos, int type) {
        // The second argument is the total page count that onLoadMore checks against. A non-empty
        // result replaces patients with the received list, so later appends grow that list. An
        // empty result shows the empty-state panel with its reload button hidden and leaves
        // patients unchanged.
        pageCount = type;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (pataientInfos.size() > 0) {
            re_commonality.setVisibility(View.GONE);
            patients = pataientInfos;
            patientAdapter.replaceData(pataientInfos);
        } else {
            tvData.setText("暂无数据");
            ivDataAbnormal.setBackgroundResource(R.drawable.iv_datais_null);
            tvAfreshLoad.setVisibility(View.GONE);
            re_commonality.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Identifies the department by both code and name, along with the hospital number and EMR user
     * id.
     */
    Map<String, Object> buildDeptParams(DeptCode obj) {
        Map<String, Object> map = new HashMap<>();
        map.put("appCode", "2");
        map.put("deptCode", obj.getDeptCode());
        map.put("deptName", obj.getDeptName());
        map.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        map.put("emrUserId", loginDto.getEmrAccountInfo().getEmrUserId());
        return map;
    }


    /**
     * pageNum goes in as an int, while pageSize is the string "10". For example, page 2 sends
     * pageNum 2 and pageSize "10" for the ward's department, group member and range type.
     */
    Map<String, Object> buildWardParams(int page, WardCode ward) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "2");
        map.put("deptCode", ward.getDeptCode());
        map.put("groupMember", ward.getGroupMember());
        map.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        map.put("pageNum", page);
        map.put("pageSize", "10");
        map.put("rangType", ward.getRangeType());
        map.put("emrUserId", loginDto.getEmrAccountInfo().getEmrUserId());
        return map;
    }

}

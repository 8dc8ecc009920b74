package com.landatro.doctormrb.ui.main.patient;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.ui.main.patient.inhospital.PatientInfo;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.ToastUtils;

/**
 * Base of the list pages of the patients tab (in-hospital, out-hospital, favourites, follow
 * groups): holds the presenter that sends their requests, and the list with its hint panel
 * (item_com_outhospital) for the pages that build on it.
 */
public class BaseBusinessLayout extends FrameLayout {
    public PatientPresenter presenter;

    protected XRecyclerView listView;
    protected View stateView;
    protected ImageView stateImage;
    protected TextView stateText;
    protected TextView bindButton;
    protected TextView loadButton;
    protected TextView registerButton;

    public BaseBusinessLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPresenterPatient(PatientPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Called when the page is shown; the views are built in the constructor.
     */
    public void initView() {
    }

    /** Adds the list and the hint panel of item_com_outhospital to this page. */
    protected void inflateList() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_com_outhospital, this, true);
        listView = findViewById(R.id.rcy_out_view);
        stateView = findViewById(R.id.resource_commonality);
        stateImage = findViewById(R.id.iv_data_abnormal);
        stateText = findViewById(R.id.tv_data);
        bindButton = findViewById(R.id.tv_afresh_bind);
        loadButton = findViewById(R.id.tv_afresh_load);
        registerButton = findViewById(R.id.tv_afresh_register);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /** Shows the hint panel over the list with the text, image (0 = none) and one button (or none). */
    protected void showState(String text, int imageRes, View button) {
        stateText.setText(text);
        stateImage.setVisibility(imageRes == 0 ? GONE : VISIBLE);
        if (imageRes != 0) {
            stateImage.setBackgroundResource(imageRes);
        }
        bindButton.setVisibility(button == bindButton ? VISIBLE : GONE);
        loadButton.setVisibility(button == loadButton ? VISIBLE : GONE);
        registerButton.setVisibility(button == registerButton ? VISIBLE : GONE);
        stateView.setVisibility(VISIBLE);
    }

    protected void hideState() {
        stateView.setVisibility(GONE);
    }

    /**
     * Opens the React Native bind page; patientType is the tab ("1".."4") that reloads when the
     * binding comes back.
     */
    protected void openBindPage(String moduleName, String patientType) {
        PreferenceHelper.getInstance().putString("is_patient_type", patientType);
        PreferenceHelper.getInstance().putString("moduleName", moduleName);
        PreferenceHelper.getInstance().putString("BindFrom", "0");
        PreferenceHelper.getInstance().putString("bindFlag", "1");
        PreferenceHelper.getInstance().putString("is_water_mark", "0");
        getContext().startActivity(new Intent(getContext(), ReactNativeActivity.class));
    }

    /**
     * Opens the React Native in-hospital record of the patient; a confidential patient only for
     * the doctors in charge.
     */
    protected void openInHospitalPatient(PatientInfo patient) {
        String doctor = DataCache.getInstance().getCurrentUser().getEmrAccountInfo().getEmrUserId();
        if ("1".equals(patient.getIsConfidential()) && !doctor.equals(patient.getRequestDoctorId())
                && !doctor.equals(patient.getParentDoctorId()) && !doctor.equals(patient.getSuperDoctorId())) {
            ToastUtils.show("该患者是保密病人，您暂时没有权限查看患者信息");
            return;
        }
        PreferenceHelper.getInstance().put("InHospital_Params", JSON.toJSONString(patient));
        PreferenceHelper.getInstance().put("moduleName", "InHospital");
        PreferenceHelper.getInstance().put("is_water_mark", "1");
        getContext().startActivity(new Intent(getContext(), ReactNativeActivity.class));
    }
}

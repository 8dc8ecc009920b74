package com.landatro.doctormrb.rn;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.zhuxing.baseframe.utils.PreferenceHelper;

/**
 * Opens the JS component on the page that the caller chose: the callers write the page name
 * (moduleName) and its parameters to preferences before they start ReactNativeActivity, and
 * these become the component's launch options. A page opened from an HMS push also gets the
 * push link's query parameters.
 */
public class ReactNativeLaunchDelegate extends ReactActivityDelegate {
    // Preferences written for the RN pages.
    private static final String[] OPTION_KEYS = {"moduleName", "sourceModule", "lookReportAndVisitParmas", "BindFrom",
            "bindFlag", "patient_home", "is_patient_type", "ModifyType", "ModifyPswTitle", "mrStatus", "mrTemplate",
            "medicalRecordId", "medical_pid", "medicine_record_messageId", "medicineStatue", "messageId",
            "recipeOrderId", "recipeOrderType", "recipeOrderCategory", "suvery_orderid", "suveryStatus",
            "sendFromModule", "to_config_flag", "login_phone", "InHospital_Params", "pid", "patientId", "name",
            "IdNo", "doctorId", "flavor_rnmodule", "from_message_to_rn", "consult_imgs", "consult_type",
            "reportjson", "serve_extra", "sl_hospital", "is_hospital_login", "appName"};

    final ReactNativeActivity activity;

    public ReactNativeLaunchDelegate(Activity plainActivity, ReactNativeActivity activity, String mainComponentName) {
        super(plainActivity, mainComponentName);
        this.activity = activity;
    }

    @Override
    protected Bundle getLaunchOptions() {
        Bundle options = new Bundle();
        for (String key : OPTION_KEYS) {
            String value = PreferenceHelper.getInstance().getString(key, activity.emptyText);
            if (value != null && !value.equals(activity.emptyText)) {
                options.putString(key, value);
            }
        }
        if (activity.isHmsPushIntent()) {
            Uri data = activity.getIntent().getData();
            for (String key : data.getQueryParameterNames()) {
                options.putString(key, data.getQueryParameter(key));
            }
        }
        return options;
    }
}

/*
 * Handles a tap on a report row. It marks the item with object name "Mocire:ReportMsg", stores it
 * as JSON along with three module settings in preferences, then opens ReactNativeActivity with an
 * intent that carries no extras.
 */
package com.landatro.doctormrb.services.consult.docemr;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.landatro.doctormrb.rn.ReactNativeActivity;
import com.landatro.doctormrb.rongcloud.bean.ConsultOrderVo;
import com.landatro.doctormrb.services.consult.adapter.DocListAdapter;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.PreferenceHelper;

class DocEmrSelectListener implements DocListAdapter.DocClickCallback {
    final DocEmrActivity activity;

    DocEmrSelectListener(DocEmrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDocClick(ConsultOrderVo.DocListBean item) {
        // Set before serialization so the stored JSON includes it; the change also stays on the
        // adapter's item.
        item.setObjectName("Mocire:ReportMsg");
        PreferenceHelper.getInstance().put("moduleName", "PatientCounseling_MedicalBrowse");
        PreferenceHelper.getInstance().put("is_water_mark", "1");
        PreferenceHelper.getInstance().put("lookReportAndVisitParmas", JSON.toJSONString(item));
        PreferenceHelper.getInstance().put("sourceModule", "2");
        // The activity launches it, so the application context only names the target class and no
        // new-task flag is needed.
        Intent intent = new Intent(BaseApplication.appContext, ReactNativeActivity.class);
        activity.startActivity(intent);
    }
}

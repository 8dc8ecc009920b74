/*
 * Chat-extension button titled "开检验". A tap sets the preference "eventbus_suvery" to "0" and then
 * posts a BusEvent named "DoctorExamine" with an empty payload on the default EventBus. It starts
 * no activity, so onActivityResult is left empty.
 */
package com.landatro.doctormrb.services.consult.plugins;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.landatro.doctormrb.beizhong.R;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import core.common.bus.event.BusEvent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import org.greenrobot.eventbus.EventBus;

public class DoctorExaminePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_plugin_doctor_exam_ine);
    }

    @Override
    public String obtainTitle(Context context) {
        return "开检验";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Stored before posting, so a subscriber handling the event already sees the value.
        PreferenceHelper.getInstance().put("eventbus_suvery", "0");
        EventBus.getDefault().post(new BusEvent("DoctorExamine", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

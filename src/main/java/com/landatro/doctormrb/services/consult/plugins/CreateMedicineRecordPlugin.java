/*
 * Chat-extension button titled "写病历". A tap sets the preference "eventbus_suvery_mrrecord" to "0"
 * and then posts a BusEvent named "CreatMedicineRecord" with an empty payload on the default
 * EventBus. ConsultExtensionModule adds it for "servemodule_netrevisit" outside partner hospitals.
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

public class CreateMedicineRecordPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_plugin_creatmedicrecord);
    }

    @Override
    public String obtainTitle(Context context) {
        return "写病历";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The value is written before the post, so it is already stored when any subscriber
        // handles the event.
        PreferenceHelper.getInstance().put("eventbus_suvery_mrrecord", "0");
        EventBus.getDefault().post(new BusEvent("CreatMedicineRecord", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

/*
 * Posts a BusEvent named "ContinueMedicine" with an empty payload on the default EventBus when the
 * button is tapped, and a subscriber reacts to that name. It opens no activity itself, so
 * onActivityResult has nothing to handle.
 */
package com.landatro.doctormrb.services.consult.plugins;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.landatro.doctormrb.beizhong.R;

import core.common.bus.event.BusEvent;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

import org.greenrobot.eventbus.EventBus;

/**
 * Chat-extension button titled "在线续方". ConsultExtensionModule adds it for "servemodule_netrevisit"
 * only when HospitalUtils.isNotPartnerHospital() is true.
 */
public class ContinueMedicinePlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_plugin_cronicdisease);
    }

    @Override
    public String obtainTitle(Context context) {
        return "在线续方";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Unlike the record and examination plugins, this one writes nothing to preferences before
        // posting.
        EventBus.getDefault().post(new BusEvent("ContinueMedicine", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

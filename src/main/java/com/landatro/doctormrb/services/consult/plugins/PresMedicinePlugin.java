/*
 * Posts a BusEvent named "PresMedicine" with an empty payload on the default EventBus when tapped,
 * and leaves the work to whatever subscribes to that name. Nothing is written to preferences
 * first, and it launches no activity, so onActivityResult does nothing.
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
 * Chat-extension button titled "开处方". ConsultExtensionModule adds it for "servemodule_netrevisit"
 * only when HospitalUtils.isNotPartnerHospital() is true.
 */
public class PresMedicinePlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_plugin_presmedicine);
    }

    @Override
    public String obtainTitle(Context context) {
        return "开处方";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The tap is reported only by the event name; neither the fragment nor the extension is
        // consulted.
        EventBus.getDefault().post(new BusEvent("PresMedicine", ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

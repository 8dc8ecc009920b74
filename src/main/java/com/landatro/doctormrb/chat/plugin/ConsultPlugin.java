/*
 * RongCloud IM extension plugin that supplies an icon and the title "会诊". On tap it posts a
 * BusEvent named "Consult" with an empty payload to the default EventBus, leaving all handling to
 * whichever subscriber listens.
 */
package com.landatro.doctormrb.chat.plugin;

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
 * Case-discussion chat button titled "会诊"; like the consult plugins it only posts its bus event.
 */
public class ConsultPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_plugin_consult);
    }

    @Override
    public String obtainTitle(Context context) {
        return "会诊";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        EventBus.getDefault().post(new BusEvent("Consult", ""));
    }

    /**
     * onClick starts no screen for a result, so there is nothing to handle here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

/*
 * Chat-extension button titled "常用语". A tap posts a BusEvent named "CommonLanguage" with an empty
 * payload on the default EventBus, and whichever subscriber handles that name does the work.
 * ConsultExtensionModule adds it for the consult, rapid consult and net revisit modules.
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

public class CommonLanguagePlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {

        return context.getResources().getDrawable(R.drawable.rc_plugin_commonlanguage);
    }

    @Override
    public String obtainTitle(Context context) {
        return "常用语";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        EventBus.getDefault().post(new BusEvent("CommonLanguage", ""));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}

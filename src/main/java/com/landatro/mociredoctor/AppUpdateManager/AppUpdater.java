package com.landatro.mociredoctor.AppUpdateManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.landatro.doctormrb.untils.UpdateVersionService;

/**
 * App updates: offers a forced update that can't be put off, and downloads the APK in UpdateVersionService.
 */
public class AppUpdater {
    public static AppUpdater getInstance(Activity activity) {
        return new AppUpdater();
    }

    /** Shows the forced update; its only button hands the version to the listener. */
    public void startUpdate(int colorRes, final AppVersion version, Activity activity, final UpdateListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("版本更新 " + version.getVersion())
                .setMessage(version.getUpdateMsg())
                .setCancelable(false)
                .setPositiveButton("立即更新", (d, which) -> listener.onUpdate(version))
                .show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, colorRes));
    }

    /** Downloads the APK at url in the background; a notification offers it for installation. */
    public void download(String url, Activity activity) {
        activity.startService(new Intent(activity, UpdateVersionService.class).putExtra(UpdateVersionService.EXTRA_URL, url));
    }
}

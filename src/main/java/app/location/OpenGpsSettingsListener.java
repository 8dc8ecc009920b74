/*
 * Positive-button handler for the GPS prompt; it asks GpsUtils to open the GPS settings from the
 * stored activity, passing along the request code given to checkGpsOrPrompt.
 */
package app.location;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.GpsUtils;

final class OpenGpsSettingsListener implements DialogInterface.OnClickListener {
    final AppCompatActivity activity;
    final int requestCode;

    OpenGpsSettingsListener(AppCompatActivity activity,int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GpsUtils.openGpsSettings(activity,requestCode);
    }
}

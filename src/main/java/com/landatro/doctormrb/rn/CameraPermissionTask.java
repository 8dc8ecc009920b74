/*
 * Runnable that requests camera and storage permissions for the given activity. It hands the
 * result to CameraPermissionCallback, which reaches the module and the activity through this
 * task's fields.
 */
package com.landatro.doctormrb.rn;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

class CameraPermissionTask implements Runnable {
    final JsToNativeModule module;
    final Activity activity;

    CameraPermissionTask(JsToNativeModule module, Activity activity) {
        this.module = module;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        lib.permission.rx.PermissionRequester rxPermission = new lib.permission.rx.PermissionRequester((FragmentActivity) activity);
        rxPermission
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new CameraPermissionCallback(this));
    }
}

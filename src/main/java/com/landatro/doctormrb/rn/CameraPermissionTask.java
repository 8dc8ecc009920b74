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
        c.q.a.f_2 rxPermission = new c.q.a.f_2((FragmentActivity) activity);
        rxPermission
                .b(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .a(new CameraPermissionCallback(this));
    }
}

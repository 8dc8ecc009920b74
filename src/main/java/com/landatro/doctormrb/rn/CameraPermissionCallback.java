/*
 * Receives the camera and storage permission result. It then either rejects the module's pending
 * promise or opens the QR scanner, whose result JsActivityResultListener later delivers.
 */
package com.landatro.doctormrb.rn;

import android.content.Intent;

import com.yzq.zxinglibrary.android.CaptureActivity;
import com.zhuxing.baseframe.utils.ToastUtils;

class CameraPermissionCallback implements io.reactivex.functions.Consumer<Boolean> {
    final CameraPermissionTask owner;

    CameraPermissionCallback(CameraPermissionTask owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        // Denial shows a toast and rejects mPromise.
        if (!aBoolean) {
            ToastUtils.show("您没有授权权限,可能会影响使用!");
            // mPromise is set to null after rejecting, so the same promise is not settled a second
            // time.
            owner.module.mPromise.reject("", "permission denied");
            owner.module.mPromise = null;
        } else {
            try {
                Intent intent = new Intent(owner.activity, CaptureActivity.class);
                // Request code 200 is the code that JsActivityResultListener checks to pick up the
                // scan result.
                owner.activity.startActivityForResult(intent, 200);
            } catch (Exception e) {
                owner.module.mPromise.reject("", e.getMessage());
                owner.module.mPromise = null;
            }
        }
    }
}

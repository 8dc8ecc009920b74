/*
 * Listens for activity results and settles JsToNativeModule's pending promise with the decoded
 * text from the scanner.
 */
package com.landatro.doctormrb.rn;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.BaseActivityEventListener;

class JsActivityResultListener extends BaseActivityEventListener {
    final JsToNativeModule module;

    JsActivityResultListener(JsToNativeModule module) {
        this.module = module;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // 200 matches the scanner launch in CameraPermissionCallback. A cancelled result or null
        // data rejects mPromise.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The scanner puts the decoded text in the codedContent extra. It resolves the
                // promise stored before the scan was launched.
                String codedContent = data.getStringExtra("codedContent");
                module.mPromise.resolve(codedContent);
            } else {
                module.mPromise.reject("E_SCAN_CANCELLED", "Scan was cancelled or returned no data");
            }
        }
    }
}

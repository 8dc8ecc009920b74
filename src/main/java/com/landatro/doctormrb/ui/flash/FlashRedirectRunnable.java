/*
 * Picks the screen that follows the launch screen, based on loginState. Empty or "0" goes to
 * login. "1" goes to home with ticket_login set to "0", but only when the cached user and its
 * hospital info both exist; otherwise it goes to login. Every branch that starts an activity also
 * finishes the launch screen.
 */
package com.landatro.doctormrb.ui.flash;

import android.content.Intent;
import android.text.TextUtils;

import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.ui.login.LoginActivity;
import com.landatro.doctormrb.ui.main.HomeActivity;

class FlashRedirectRunnable implements Runnable {
    final FlashActivity activity;

    FlashRedirectRunnable(FlashActivity flashActivity) {
        this.activity = flashActivity;
    }

    @Override
    public void run() {
        Intent intent;
        if (TextUtils.isEmpty(this.activity.loginState) || this.activity.loginState.equals("0")) {
            intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        } else if (this.activity.loginState.equals("1")) {
            // Stored back on the activity so the user read here is what later code sees.
            this.activity.loginDto = DataCache.getInstance().getCurrentUser();
            if (this.activity.loginDto == null || this.activity.loginDto.getOpenHospitalInfo() == null) {
                intent = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                // The return keeps the home launch below from running as well.
                return;
            }
            intent = new Intent(this.activity, HomeActivity.class);
            intent.putExtra("ticket_login", "0");
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}

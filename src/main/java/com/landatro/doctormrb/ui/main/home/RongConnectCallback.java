/*
 * Handles the result of a RongIMClient connection started from HomeFragment. On success it writes
 * "1" under the rong_dis_bind preference key and opens CaseDiscussionActivity, with the fragment's
 * homeActivity as the context. An error code or a rejected token is only logged, so the user stays
 * on the home screen.
 */
package com.landatro.doctormrb.ui.main.home;

import android.content.Intent;
import android.util.Log;

import com.landatro.doctormrb.rongcloud.main.CaseDiscussionActivity;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.imlib.RongIMClient;

class RongConnectCallback extends RongIMClient.ConnectCallback {

    final HomeFragment fragment;

    RongConnectCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.e("tag_rong", "===errorCode===" + errorCode);
    }

    @Override
    public void onSuccess(String s) {
        PreferenceHelper.getInstance().putString("rong_dis_bind", "1");
        Log.e("tag_rong", "===userid===" + s);
        Intent intent = new Intent(this.fragment.homeActivity, CaseDiscussionActivity.class);
        this.fragment.startActivity(intent);
    }

    @Override
    public void onTokenIncorrect() {
        Log.e("tag_rong", "---报错");
    }
}

/*
 * Logs the outcome of an IM client reconnect under the tag "ConversationActivity". Success, an
 * error code and a rejected token each produce one log line and change no screen state.
 */
package com.landatro.doctormrb.rongcloud.activity;

import android.util.Log;

import io.rong.imlib.RongIMClient;

/**
 * Result of reconnecting the IM client when the chat screen resumes; only logged.
 */
class ConnectCallback extends RongIMClient.ConnectCallback {
    final ConversationActivity activity;

    ConnectCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String userId) {
        Log.i("ConversationActivity", "IM reconnected as " + userId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.e("ConversationActivity", "IM reconnect failed: " + errorCode);
    }

    /**
     * A rejected token is only logged as an error, like onError, and nothing here tries again.
     */
    @Override
    public void onTokenIncorrect() {
        Log.e("ConversationActivity", "IM token rejected");
    }
}

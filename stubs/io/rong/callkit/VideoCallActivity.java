// Stand-in for RongCloud CallKit's one-to-one video call (there is no camera or media engine here): the call's signals
// travel through the IM cloud (the invite out, the callee's accept or hangup back, the caller's hangup out); each state
// reaches the app as the bus event its chat handles, as a call kit built into the app posts them; this plain screen
// shows the state and hangs up.
package io.rong.callkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landatro.doctormrb.untils.KeyValueHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallAcceptMessage;
import io.rong.calllib.message.CallHangupMessage;
import io.rong.calllib.message.CallInviteMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class VideoCallActivity extends Activity {
    private static String targetId;
    private static String callId;
    private static boolean connected;
    private static VideoCallActivity screen;
    private TextView state;

    /** Calls targetId: the invite goes out (CALLING_OUT) and the call screen opens. */
    static void start(Context context, String target) {
        targetId = target;
        callId = UUID.randomUUID().toString();
        connected = false;
        send(new CallInviteMessage(callId, RongCallCommon.CallMediaType.VIDEO));
        post("CALLING_OUT");
        context.startActivity(new Intent(context, VideoCallActivity.class));
    }

    /** A call signal from the IM cloud: the callee answered (CALLING_CONNECTED), or refused or hung up. */
    public static void onSignal(Message message) {
        if (targetId == null || !targetId.equals(message.getSenderUserId())) return;
        if (message.getContent() instanceof CallAcceptMessage) {
            connected = true;
            post("CALLING_CONNECTED");
            if (screen != null) screen.showState();
        } else if (message.getContent() instanceof CallHangupMessage) {
            end();
        }
    }

    /** The call ends: CALLING_HANGUP after it was answered, else CALLING_REJECT (not connected). */
    private static void end() {
        post(connected ? "CALLING_HANGUP" : "CALLING_REJECT");
        targetId = null;
        if (screen != null) screen.finish();
    }

    private static void send(MessageContent signal) {
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, Conversation.ConversationType.PRIVATE, signal), null);
    }

    private static void post(String key) {
        EventBus.getDefault().post(new KeyValueHolder(key, targetId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        state = new TextView(this);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> {
            send(new CallHangupMessage(callId, RongCallCommon.CallDisconnectedReason.HANGUP));
            end();
        });
        root.addView(state);
        root.addView(hangUp);
        setContentView(root);
        showState();
    }

    private void showState() {
        state.setText("视频通话 " + targetId + (connected ? " 通话中" : " 正在呼叫…"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (screen == this) screen = null;
    }
}

/*
 * Routes consultation messaging through the RongCloud IM SDK. It installs receive and send
 * listeners, connects with a token, posts a system notification whose tap target is chosen by
 * service code, sends tips and text messages as JSON payloads, and writes a call-end record into
 * the conversation after a hangup. One instance is shared through getInstance, and the result
 * callback sits in a static field. handleCallHangup builds a call session and hands it to
 * recordCallEnd, which picks the record by conversation type and call direction.
 */
package com.landatro.doctormrb.services.consult;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.rongcloud.bean.Parameters;
import com.landatro.doctormrb.rongcloud.main.CaseDiscussionActivity;
import com.landatro.doctormrb.rongcloud.utils.ConsultMessageUtils;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.landatro.doctormrb.services.consult.listeners.ConsultMessageCallback;
import com.landatro.doctormrb.services.consult.listeners.ConsultResultCallback;
import com.landatro.doctormrb.services.consult.listeners.MessageListener;
import com.landatro.doctormrb.services.netrevisit.NetReVisitActivity;
import com.landatro.doctormrb.services.piececonsult.PieceConsultActivity;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.callkit.R;
import io.rong.calllib.CallUserProfile;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.calllib.message.CallHangupMessage;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.calllib.message.MultiCallEndMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConsultMessageManager {

    public static ConsultMessageManager manager;

    /**
     * Static, so one callback is shared by all instances; setMessageListener ignores null, so that
     * method can replace the callback but never clear it.
     */
    public static ConsultResultCallback messageListener;

    public static ConsultMessageManager getInstance(){
        if(manager == null){
            manager = new ConsultMessageManager();
        }
        return manager;
    }

    public void setMessageListener(ConsultResultCallback listener){
        if(listener != null){
            messageListener = listener;
        }
    }

    public static int messageCount = 0;

    public void setReceiveListener(final MessageListener listener){
        RongIM.getInstance().setOnReceiveMessageListener(new ConsultReceiveListener(this, listener));
    }

    /**
     * parameters is JSON read into Parameters, and its service code picks the activity the
     * notification opens; for example "10049" opens NetReVisitActivity and an unknown code opens
     * HomeActivity. With empty parameters or no service code no intent is set, so the notification
     * still shows but a tap opens nothing. Any exception, such as malformed JSON, is printed and
     * no notification is posted.
     */
    public static void showNotification(Context context, String Title, String ContentText, String parameters){
        Intent mIntent = null;
        try {
            if(!com.zhuxing.baseframe.utils.StringUtils.isEmpty(parameters)) {
                Parameters parameters1 = JSON.parseObject(parameters, Parameters.class);
                if(parameters1!=null&&!com.zhuxing.baseframe.utils.StringUtils.isEmpty(parameters1.getServiceCode())){
                    switch (parameters1.getServiceCode()){
                        case "10011":
                            // Only this route stores the code under HealthServiceCode; the other
                            // routes leave that preference unchanged.
                            PreferenceHelper.getInstance().putString("HealthServiceCode", parameters1.getServiceCode());
                            mIntent = new Intent(context, ConsultActivity.class);
                            break;

                        case "10012":
                            mIntent = new Intent(context,CaseDiscussionActivity.class);
                            break;
                        case "10126":
                            //点对点会诊
                            mIntent=new Intent(context,PieceConsultActivity.class);
                            break;

                        //复诊
                        case "10049":
                            mIntent = new Intent(context, NetReVisitActivity.class);

                            break;

                        default:
                            mIntent = new Intent(context, HomeActivity.class);
                    }

                    // ServiceNotificationTask runs on the current activity's UI thread with the
                    // parsed parameters; with no current activity it is skipped and only the
                    // system notification below is posted.
                    if(BaseApplication.currentActivity!=null){
                        BaseApplication.currentActivity.runOnUiThread(new ServiceNotificationTask(Title, ContentText, parameters1));
                    }
                }


            }

            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(Title);
            mBuilder.setContentText(ContentText);
            mBuilder.setTicker("示例应用");
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setPriority(0);
            mBuilder.setAutoCancel(true);
            mBuilder.setOngoing(false);
            mBuilder.setDefaults(1);
            mBuilder.setSmallIcon(R.drawable.app_icon);

            PendingIntent pi = null;
            if (mIntent != null) {

                pi = PendingIntent.getActivity(context, 0, mIntent, 0);
                mBuilder.setContentIntent(pi);
            }

            if (pi != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    mBuilder.setVisibility(1);
                }
            }

            // From API 26 a notification needs a channel; creating one with an existing id on each
            // call updates that channel rather than adding another.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel = new NotificationChannel("com.landatro.doctormrb.beizhong", "com.landatro.doctormrb.beizhong", NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(notificationChannel);
                mBuilder.setChannelId("com.landatro.doctormrb.beizhong");
            }


            // The fixed id 1 makes each new notification replace the previous one instead of
            // stacking.
            mNotificationManager.notify(1, mBuilder.build());

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setSendListener(final ConsultMessageCallback listener){
        RongIM.getInstance().setSendMessageListener(new ConsultSendListener(this, listener));

    }

    public static void connectRongCloud(Context context, String consultId, String type, String title, String rongToken) {

        RongIM.connect(rongToken, new ConsultConnectCallback(consultId, type, title, context));
    }

    /**
     * Read receipts apply to group conversations when mode is "conversation_type_group" and to
     * private ones for any other value; mode must not be null, since switching on a null String
     * throws. The user info provider is then installed on the activity's UI thread.
     */
    public static void setupReadReceiptTypes(String mode, Activity activity,RongIM.UserInfoProvider userInfoProvider) {

        Conversation.ConversationType[] converType = null;
        switch (mode) {
            case "conversation_type_group":
                converType= new Conversation.ConversationType[]{Conversation.ConversationType.GROUP};
                break;
            default:
                converType= new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE};
                break;
        }

        RongIM.getInstance().setReadReceiptConversationTypeList(converType);
        activity.runOnUiThread(new UserInfoProviderSetter(userInfoProvider));

    }

    /**
     * 发送提示消息
     * @param content
     * @param extraParam
     */
    public void sendTipsMessage(String content, String extraParam,LoginDto loginDto,String targetID,String mPushContent){
        // The payload carries content built from the text and extra parameter, extra from the
        // login data, and senderUserInfo from the user id and real name, so loginDto must not be
        // null. The JSON text becomes bytes in the platform default charset and is sent to
        // targetID as a private message with mPushContent as push text.
        JSONObject jsonInfo = new JSONObject();

        jsonInfo.put("content", ConsultMessageUtils.buildContent(content, extraParam));//消息

        jsonInfo.put("extra", ConsultMessageUtils.buildExtra(loginDto));

        jsonInfo.put("senderUserInfo", ConsultMessageUtils.buildSenderUserInfo(loginDto.getUserId(), loginDto.getRealName()));//融云需要的发送者信息

        TipsMessage msg = new TipsMessage(jsonInfo.toJSONString().getBytes());

        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetID,
                msg, mPushContent, null, null);
    }

    /**
     * 发送文本消息
     * @param content
     * @param loginDto
     * @param targetID
     * @param mPushContent
     */
    public void sendTextMessage(String content,LoginDto loginDto,String targetID,String mPushContent){
        // Same payload as sendTipsMessage, except content is the raw text with no extra parameter,
        // and it is wrapped in a TextMessage instead.
        JSONObject jsonInfo = new JSONObject();

        jsonInfo.put("content", content);//消息

        jsonInfo.put("extra", ConsultMessageUtils.buildExtra(loginDto));

        jsonInfo.put("senderUserInfo", ConsultMessageUtils.buildSenderUserInfo(loginDto.getUserId(), loginDto.getRealName()));//融云需要的发送者信息

        TextMessage msg = new TextMessage(jsonInfo.toJSONString().getBytes());

        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetID,
                msg, mPushContent, null, null);
    }


    /**
     * content must be a CallHangupMessage or the cast throws; a null message records nothing. The
     * sender becomes caller, inviter and sole participant, media is always VIDEO, and the start
     * time is the sent time. Because the inviter is the sender, recordCallEnd treats the call as
     * outgoing only when the current user sent the hangup.
     */
    public void handleCallHangup(MessageContent content,Message message,long mSeconde){
        RongCallSession session = new RongCallSession();
        CallHangupMessage mCallProfile = (CallHangupMessage) content;
        if(message!=null){
            session.setCallId(mCallProfile.getCallId());
            session.setTargetId(message.getTargetId());
            session.setSelfUserId(RongIMClient.getInstance().getCurrentUserId());
            session.setConversationType(message.getConversationType());
            session.setMediaType(RongCallCommon.CallMediaType.VIDEO);
            session.setCallerUserId(message.getSenderUserId());
            session.setInviterUserId(message.getSenderUserId());
            session.setStartTime(message.getSentTime());
            List<CallUserProfile> callProfileList = new ArrayList<>();
            CallUserProfile profile = new CallUserProfile();
            profile.setUserId(message.getSenderUserId());
            callProfileList.add(profile);
            session.setParticipantUserList(callProfileList);
            recordCallEnd(session,mCallProfile.getHangupReason(),mSeconde);
        }
    }

    /**
     * 通话结束
     */
    public void recordCallEnd(RongCallSession session, RongCallCommon.CallDisconnectedReason reason,long mSeconde) {

        // An empty inviter id, or a conversation that is neither private nor group, records
        // nothing. Each record is inserted locally with the session start time as its timestamp,
        // so it sits where the call began, not where it ended.
        if (!TextUtils.isEmpty(session.getInviterUserId())) {
            if (session.getConversationType() == Conversation.ConversationType.PRIVATE) {
                CallSTerminateMessage callTerminateMessage = new CallSTerminateMessage();
                callTerminateMessage.setReason(reason);
                callTerminateMessage.setMediaType(session.getMediaType());

                // mSeconde is in milliseconds and hh holds whole seconds; from one hour up the
                // text is h:mm:ss, below it mm:ss. For example 3725000 ms gives hh 3725 and
                // "1:02:05", while 125000 ms gives "02:05".
                long hh = mSeconde / 1000 ;
                String s;
                if (hh >= 3600) {
                    s =
                            String.format("%d:%02d:%02d" ,
                                    hh / 3600,
                                    (hh % 3600) / 60,
                                    (hh % 60));
                } else {
                    s = String.format("%02d:%02d", ((hh % 3600) / 60), (hh % 60));
                }

                callTerminateMessage.setExtra(s);

                if (session.getInviterUserId().equals(session.getSelfUserId())) { //呼出
                    callTerminateMessage.setDirection("MO");//"MO" 消息的方向 , "MT" , MO：消息发送者, MT：消息接收者

                    RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, session.getTargetId(), Message.SentStatus.SENT, callTerminateMessage, session.getStartTime(), null);

                } else { //呼入
                    callTerminateMessage.setDirection("MO");//"MO" 消息的方向 , "MT" , MO：消息发送者, MT：消息接收者

                    //保存callerUserId | targetId
                    String callerUserId = session.getCallerUserId();
                    String selfUserId = session.getTargetId();
                    session.setCallerUserId(selfUserId);
                    session.setSelfUserId(selfUserId);
                    session.setInviterUserId(selfUserId);
                    //数据交换
                    session.setTargetId(callerUserId);
                    //还原selfUserId
                    session.setSelfUserId(RongIMClient.getInstance().getCurrentUserId());

                    //peer to peer: response reject message
                    if (reason == RongCallCommon.CallDisconnectedReason.REJECT) {
                        callTerminateMessage.setReason(RongCallCommon.CallDisconnectedReason.REMOTE_REJECT);
                    } else {
                        callTerminateMessage.setReason(reason);
                    }

                    RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, session.getTargetId(), Message.SentStatus.SENT, callTerminateMessage, session.getStartTime(), null);

                }

            } else if (session.getConversationType() == Conversation.ConversationType.GROUP) {

                MultiCallEndMessage multiCallEndMessage = new MultiCallEndMessage();
                multiCallEndMessage.setReason(reason);
                if (session.getMediaType() == RongCallCommon.CallMediaType.AUDIO) {
                    multiCallEndMessage.setMediaType(RongIMClient.MediaType.AUDIO);
                } else if (session.getMediaType() == RongCallCommon.CallMediaType.VIDEO) {
                    multiCallEndMessage.setMediaType(RongIMClient.MediaType.VIDEO);
                }

                // Unlike the private case, this goes through insertMessage with the caller as
                // sender, not through insertOutgoingMessage.
                RongIM.getInstance().insertMessage(session.getConversationType(), session.getTargetId(), session.getCallerUserId(), multiCallEndMessage, session.getStartTime(), null);
            }
        }
    }
}

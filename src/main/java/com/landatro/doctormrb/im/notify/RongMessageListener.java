/*
 * Handles every incoming IM message: it broadcasts the message, works out a preview text and a
 * sender title, and posts a local notification unless the user is already on a chat-related
 * screen. Tips messages carry a JSON body whose "type" field decides the path. Type "11" is
 * deleted locally, "13" has its tips text rewritten, and "31" or "32" use the patient name as the
 * title.
 */
package com.landatro.doctormrb.im.notify;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.rongcloud.activity.ConversationActivity;
import com.landatro.doctormrb.rongcloud.main.CaseDiscussionActivity;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.landatro.doctormrb.services.consult.push.PushMessageHelper;
import com.landatro.doctormrb.services.consult.schedules.ScheduleDetailActivity;
import com.landatro.doctormrb.untils.KeyValueHolder;
import com.zhuxing.baseframe.BaseApplication;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.greenrobot.eventbus.EventBus;

final class RongMessageListener implements RongIMClient.OnReceiveMessageListener{
    @Override
    public boolean onReceived(Message message, int i) {
        int messageId = message.getMessageId();
        MessageContent content = message.getContent();
        // Posted before any filtering, so subscribers get every message, including ones deleted
        // below.
        EventBus.getDefault().post(new KeyValueHolder("RONG_GROUP_INFO", message));
        String chatMessageUser = "";
        String chatContent;
        if (content instanceof TipsMessage){
            TipsMessage tipsMessage = (TipsMessage)content;
            // The preview is built from the raw content. For type "13" it comes from the JSON
            // before the tips rewrite below.
            chatContent = PushMessageHelper.getTipMessage(((TipsMessage) content).getContent());
            JSONObject jo = JSON.parseObject(tipsMessage.getContent());
            String data_type = jo.getString("type");
            if("11".equals(data_type)){
                int[]  messageIds = new int[1];
                messageIds[0] = messageId;
                // Type "11" is removed from local storage by id and produces no notification.
                RongIM.getInstance().deleteMessages(messageIds, null);
                return false;
            }else if("13".equals(data_type)){
                jo.put("tips", "您拨打了电话");
                tipsMessage.setContent(jo.toJSONString());
                message.setContent(tipsMessage);
            }else if("31".equals(data_type)||"32".equals(data_type)){
                chatMessageUser = jo.getString("patientName");
            }
        }else if(content instanceof TextMessage){
            TextMessage textMessage = (TextMessage)content;
            chatContent = textMessage.getContent();
        }else if(content instanceof ImageMessage){
            chatContent = "[图片]";
        }else if(content instanceof VoiceMessage){
            chatContent = "[语音]";
        }else{
            // Content types not listed above share this generic preview text.
            chatContent = "您有一条未读消息";
        }
        Activity activity = BaseApplication.currentActivity;
        // No notification with no foreground activity or while a discussion, conversation or
        // schedule screen is open; those screens show the message themselves.
        if (activity == null || activity instanceof CaseDiscussionActivity
                || activity instanceof ConversationActivity
                || activity instanceof ScheduleDetailActivity) {
            return false;
        } else {
            // Title order: patient name from a type 31/32 tips message, then the sender's
            // user-info name, then "患者". For example, a text message from a user with no name gets
            // the title "患者".
            if(TextUtils.isEmpty(chatMessageUser)){
                if(content.getUserInfo()!=null && !TextUtils.isEmpty(content.getUserInfo().getName())){
                    chatMessageUser = content.getUserInfo().getName();
                }
            }
            if(TextUtils.isEmpty(chatMessageUser)){
                chatMessageUser = "患者";
            }
            // A name beginning with "user<" is replaced by the same fallback title.
            if(!TextUtils.isEmpty(chatMessageUser)&&chatMessageUser.startsWith("user<")){
                chatMessageUser = "患者";
            }
            // Notifications are built with the current activity as context; true is returned only
            // on this path.
            RongCloudHelper.showNotification(BaseApplication.currentActivity, chatMessageUser, chatContent);
            return true;
        }
    }
}

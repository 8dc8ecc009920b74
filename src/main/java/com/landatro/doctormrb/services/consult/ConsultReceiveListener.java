/*
 * Receives each incoming RongIM message and forwards it to an optional MessageListener. It then
 * works out notification text, a sender name and the content's extra field from the message type,
 * and decides whether to call ConsultMessageManager.showNotification. For a TipsMessage, the
 * content is a JSON string whose "type" field chooses the handling: some types are deleted on
 * arrival, and others rewrite the stored tip. It returns true when processing reaches the end,
 * even if the notification was suppressed. It returns false for deleted tips, when there is no
 * current activity, or when the text is empty.
 */
package com.landatro.doctormrb.services.consult;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.rongcloud.activity.ConversationActivity;
import com.landatro.doctormrb.rongcloud.main.CaseDiscussionActivity;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.landatro.doctormrb.services.consult.listeners.MessageListener;
import com.landatro.doctormrb.services.consult.push.PushMessageHelper;
import com.landatro.doctormrb.services.consult.schedules.ScheduleDetailActivity;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.PrescribeMessage;
import com.landatro.doctormrb.services.netrevisit.NetReVisitActivity;
import com.landatro.doctormrb.untils.AppUtils;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

// 接收消息回调类
class ConsultReceiveListener implements RongIMClient.OnReceiveMessageListener {

    final ConsultMessageManager owner;
    final MessageListener messageCallback;

    ConsultReceiveListener(ConsultMessageManager owner, MessageListener messageCallback) {
        this.owner = owner;
        this.messageCallback = messageCallback;
    }

    @Override
    public boolean onReceived(Message message, int i) {

        // The external listener sees the message before any tip rewriting below, including
        // messages that are then deleted or never notified.
        if (messageCallback != null) {
            messageCallback.onReceive(message);
        }
        int messageId = message.getMessageId();
        // content has no initial value because every branch below assigns it. contentType and from
        // start empty so the later emptiness checks behave predictably.
        String content, contentType = "", from = "";
        MessageContent messageContent = message.getContent();// 消息实体
        if (messageContent instanceof TipsMessage) {
            TipsMessage tipsMessage = (TipsMessage) messageContent;
            // The default notification text for tips, derived from the raw JSON; some tip types
            // below replace it.
            content = PushMessageHelper.getTipMessage(tipsMessage.getContent());

            JSONObject tipContent = JSON.parseObject(tipsMessage.getContent());
            String tipType = tipContent.getString("type"); //消息类型
            // The extra field becomes the contentType passed to showNotification.
            contentType = tipsMessage.getExtra();
            if (tipType != null) {
                switch (tipType) {
                    // These types are removed through deleteMessages as soon as they arrive, and no
                    // notification is raised for them.
                    case "728":
                    case "11":
                    case "716":
                    case "735":
                        int[] messageIds = {messageId};
                        RongIM.getInstance().deleteMessages(messageIds, null);
                        return false;
                    case "13":
                        // The replacement "tips" text is written back into the message itself. The
                        // notification text still comes from the original JSON via
                        // PushMessageHelper.
                        tipContent.put("tips", "您拨打了电话");
                        tipsMessage.setContent(tipContent.toJSONString());
                        message.setContent(tipsMessage);
                        break;
                    case "18":
                        // content is taken straight from the "tips" field. If that field is
                        // missing, content becomes null and the method later returns false without
                        // notifying.
                        content = tipContent.getString("tips");
                        break;
                    case "31":
                    case "32":
                        // A "patientName" from tip types "31" and "32" outranks the user info name
                        // below, which is only used when from is still empty.
                        from = tipContent.getString("patientName");
                        break;
                    case "702":
                    case "705":
                    case "717":
                    case "712":
                        // The parsed JSON is written back into the message unchanged in value, and
                        // the "tips" field becomes the notification text.
                        tipsMessage.setContent(tipContent.toJSONString());
                        message.setContent(tipsMessage);
                        content = tipContent.getString("tips");
                        break;
                    default:
                        break;
                }
            }
        } else if (messageContent instanceof TextMessage) { // 文本消息
            TextMessage textMessage = (TextMessage) messageContent;
            content = textMessage.getContent();
            contentType = textMessage.getExtra();
        } else if (messageContent instanceof ImageMessage) { // 图片消息
            ImageMessage imageMessage = (ImageMessage) messageContent;
            contentType = imageMessage.getExtra();
            content = "[图片]";
        } else if (messageContent instanceof VoiceMessage) { // 语音消息
            VoiceMessage voiceMessage = (VoiceMessage) messageContent;
            contentType = voiceMessage.getExtra();
            content = "[语音]";
        } else if (messageContent instanceof PrescribeMessage) { // 处方单消息
            PrescribeMessage prescribeMessage = (PrescribeMessage) messageContent;
            contentType = prescribeMessage.getExtra();
            content = "[处方]";
        } else {
            // Any other content type gets a generic unread-message text and keeps an empty
            // contentType.
            content = "您有一条未读消息";
        }

        // 是否显示通知
        boolean showNotification = true;
        // BaseApplication.currentActivity is a static. When it is null, the message is neither
        // notified nor reported as handled.
        Activity topActivity = BaseApplication.currentActivity;// 获取最顶层Activity
        if (topActivity != null) {
            if(AppUtils.isAppInForeground(topActivity)){ // 应用在前台
                // While any of these five screens is in the foreground, no notification is raised,
                // but the method still returns true.
                if (topActivity instanceof CaseDiscussionActivity ||
                        topActivity instanceof ConversationActivity ||
                        topActivity instanceof NetReVisitActivity ||
                        topActivity instanceof ScheduleDetailActivity ||
                        topActivity instanceof ConsultActivity) {
                    showNotification = false;
                }
            }
        } else {
            return false;
        }

        if (showNotification) {
            // The sender name is chosen in this order: the tip's patientName, then the message's
            // user info name, then a fixed patient label.
            if (TextUtils.isEmpty(from) && messageContent.getUserInfo() != null &&
                    !TextUtils.isEmpty(messageContent.getUserInfo().getName())) {
                from = messageContent.getUserInfo().getName();
            }
            if (TextUtils.isEmpty(from)) {
                from = "患者";
            }
            // Sender names beginning with "user<" are also replaced by the fixed patient label.
            if (!TextUtils.isEmpty(from) && from.startsWith("user<")) {
                from = "患者";
            }
            if (StringUtils.isEmpty(content)) return false;
            ConsultMessageManager.showNotification(BaseApplication.currentActivity, from, content, contentType);
        }
        return true;
    }
}

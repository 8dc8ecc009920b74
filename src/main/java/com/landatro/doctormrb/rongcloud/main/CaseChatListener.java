/*
 * Stamps outgoing chat messages with consult metadata and broadcasts every message once it has
 * been sent. Rong IM calls onSend before sending, where the content's extra is set from
 * ConsultMessageUtils.buildExtra using the activity's loginDto and the stored consult bill id.
 * Rong IM then calls onSent, which logs a type-specific detail and posts the message on the
 * default EventBus. Both callbacks read the activity reference at call time, so the login data
 * used is whatever the activity holds when the message goes out.
 */
package com.landatro.doctormrb.rongcloud.main;

import android.util.Log;

import com.landatro.doctormrb.rongcloud.utils.ConsultMessageUtils;
import com.landatro.doctormrb.untils.KeyValueHolder;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.greenrobot.eventbus.EventBus;

class CaseChatListener implements RongIM.OnSendMessageListener {
  /**
   * Source of loginDto for every extra; held for the whole life of the listener.
   */
  final CaseDiscussionActivity activity;

  CaseChatListener(CaseDiscussionActivity activity) {
    this.activity = activity;
  }

  /**
   * 消息发送前监听器处理接口。
   * @param message 发送消息的实体及内容。
   * @return 处理后的消息实体。
   */
  @Override
  public Message onSend(Message message){
    // Only these five content types get an extra; any other type is sent unchanged.
    // Call-termination messages pass "" instead of the stored "consult_billid".
    MessageContent messageContent = message.getContent();
    // The extra is built fresh for each message, so a change to the stored "consult_billid"
    // preference takes effect on the next send.
    if (messageContent instanceof TextMessage) {//文本消息
      ((TextMessage) messageContent).setExtra(ConsultMessageUtils.buildExtra(activity.loginDto, PreferenceHelper.getInstance().getString("consult_billid")));
    } else if (messageContent instanceof ImageMessage) {//图片消息
      ((ImageMessage) messageContent).setExtra(ConsultMessageUtils.buildExtra(activity.loginDto, PreferenceHelper.getInstance().getString("consult_billid")));
    } else if (messageContent instanceof VoiceMessage) {//语音消息
      ((VoiceMessage) messageContent).setExtra(ConsultMessageUtils.buildExtra(activity.loginDto, PreferenceHelper.getInstance().getString("consult_billid")));
    }else if (messageContent instanceof RichContentMessage) {//图文消息
      ((RichContentMessage) messageContent).setExtra(ConsultMessageUtils.buildExtra(activity.loginDto, PreferenceHelper.getInstance().getString("consult_billid")));
    }else if (messageContent instanceof CallSTerminateMessage) {
      ((CallSTerminateMessage) messageContent).setExtra(ConsultMessageUtils.buildExtra(activity.loginDto, ""));
    }
    // The same Message instance is returned with its content edited in place, so the caller sends
    // the stamped content.
    return message;
  }

  /**
   * 消息发送后监听器处理接口。
   *
   * @param message      消息的实体及内容。
   * @param sentMessageErrorCode 发送消息失败的状态码。
   * @return 是否拦截该消息，true 拦截，false 不拦截。
   */

  @Override
  public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
    // Each branch casts only to read one field for the debug log; nothing in the message is
    // changed after sending.
    MessageContent messageContent = message.getContent();
    if (messageContent instanceof TextMessage) {//文本消息
      TextMessage textMessage = (TextMessage) messageContent;
      Log.d("CaseDiscussionActivity", "onSent-TextMessage:" + textMessage.getContent());
    } else if (messageContent instanceof ImageMessage) {//图片消息
      ImageMessage imageMessage = (ImageMessage) messageContent;
      Log.d("CaseDiscussionActivity", "onSent-ImageMessage:" + imageMessage.getRemoteUri());
    } else if (messageContent instanceof VoiceMessage) {//语音消息
      VoiceMessage voiceMessage = (VoiceMessage) messageContent;
      Log.d("CaseDiscussionActivity", "onSent-voiceMessage:" + voiceMessage.getUri().toString());
    }else if (messageContent instanceof RichContentMessage) {//图文消息
      RichContentMessage richContentMessage = (RichContentMessage) messageContent;
      Log.d("CaseDiscussionActivity", "onSent-RichContentMessage:" + richContentMessage.getContent());
    }else if (messageContent instanceof CallSTerminateMessage) {
      CallSTerminateMessage callSTerminateMessage = (CallSTerminateMessage) messageContent;
      Log.d("CaseDiscussionActivity", "onSent-RichContentMessage:" + callSTerminateMessage.getContent());
    } else {
      //其他消息，自己来判断处理
      Log.d("CaseDiscussionActivity", "onSent-其他消息，自己来判断处理");
    }
    // Posted for every message, whatever its content type and whatever sentMessageErrorCode holds;
    // the error code is not checked here, so subscribers to the "RONG_GROUP_INFO" key also see
    // failed sends.
    EventBus.getDefault().post(new KeyValueHolder("RONG_GROUP_INFO", message));
    return false;
  }
}

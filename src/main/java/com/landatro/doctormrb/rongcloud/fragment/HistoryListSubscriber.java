/*
 * Builds IM Message objects directly from a list of server history entries and sends them to the
 * history callback. It handles only group notifications, text, image and voice entries. Each
 * message gets its conversation type, target, direction, status, timestamps, sender and UId set
 * here rather than by the fragment. Page size sets the fragment's end-of-data flag, and the first
 * entry sets messageTime. The reversed list is delivered, and requesting is cleared on success and
 * on stream errors.
 */
package com.landatro.doctormrb.rongcloud.fragment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.rongcloud.bean.HistoryMessage;
import com.landatro.doctormrb.ui.login.bean.LoginDto;

import core.base.file.download.FileDownloader;

import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReadReceiptInfo;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class HistoryListSubscriber extends BaseSubscriber<BaseModel<List<HistoryMessage>>> {

    final ConversationFragment fragment;

    /**
     * Its user id forms voice cache names, and it is handed to buildImageMessage.
     */
    final LoginDto loginDto;

    final Conversation.ConversationType conversationType;

    final String currentUserId;

    /**
     * Gets the reversed list through onResult, or onError for a null or empty page or a failed
     * stream.
     */
    final IHistoryDataResultCallback resultCallback;

    HistoryListSubscriber(ConversationFragment fragment, Context context, LoginDto loginDto, Conversation.ConversationType conversationType, String currentUserId, IHistoryDataResultCallback resultCallback) {
        super(context);
        this.fragment = fragment;
        this.loginDto = loginDto;
        this.conversationType = conversationType;
        this.currentUserId = currentUserId;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onNext(BaseModel<List<HistoryMessage>> model) {
        List<Message> messages = new ArrayList<>();
        List<HistoryMessage> vos = model.getData();
        // A page under ten entries ends paging: 4 entries set noMoreData, 10 do not. Empty sets
        // it, null does not.
        if (null != vos && vos.size() < 10) {
            fragment.noMoreData = true;
        }
        if (null != vos && vos.size() > 0) {
            fragment.timeLocked = true;
            // The first server entry's timestamp goes to messageTime, and that entry is delivered
            // last after the reverse.
            fragment.messageTime = vos.get(0).getMsgTimestamp();
            for (int i = 0; i < vos.size(); i++) {
                MessageContent content = null;
                HistoryMessage h = vos.get(i);
                String objectName = h.getObjectName();
                String c = h.getContent();
                String fromUserId = h.getFromUserId();
                // A null objectName throws. Any other object name than these four leaves content
                // null, and the entry is skipped.
                switch (objectName) {
                    case "RC:GrpNtf":
                        content = new GroupNotificationMessage(c.getBytes());
                        break;
                    case "RC:TxtMsg":
                        content = new TextMessage(c.getBytes());
                        break;
                    case "RC:ImgMsg":
                        content = fragment.buildImageMessage(h, c, loginDto);
                        break;
                    case "RC:VcMsg":
                        try {
                            // Audio address comes from content and length from duration; a missing
                            // duration becomes 0.
                            JSONObject jsonObject = JSON.parseObject(c);
                            String url = jsonObject.getString("content");
                            int duration = jsonObject.getIntValue("duration");
                            // User u2 with history id 30 gives u230.voice. Exceptions are ignored,
                            // and the entry is dropped.
                            String cacheVoiceName = loginDto.getUserId() + h.getMessageHistoryId() + ".voice";
                            content = VoiceMessage.obtain(FileDownloader.download(url, cacheVoiceName), duration);
                        } catch (Exception e) {
                            // ignore
                        }
                        break;
                }
                if (null != content) {

                    // The GROUP type given to obtain is replaced on the next line by the
                    // subscriber's conversationType. The target is the entry's recipient.
                    Message message = Message.obtain(h.getToUserId(), Conversation.ConversationType.GROUP, content);
                    message.setConversationType(conversationType);
                    message.setTargetId(h.getToUserId());

                    String cTime = String.valueOf(System.currentTimeMillis());
                    // Keeps the last 8 digits of the current time in milliseconds, so the value is
                    // below 100,000,000 and fits in an int. A reading ending in 12345678 gives
                    // 12345678, and entry 3 then gets id 12345681.
                    cTime = cTime.substring(cTime.length() - 8, cTime.length());

                    if (h.getToUserId().equals(message.getTargetId())) {
                        message.setSentStatus(Message.SentStatus.SENT);
                    } else {
                        message.setSentStatus(Message.SentStatus.RECEIVED);
                    }
                    message.setMessageId(Integer.parseInt(cTime) + i);
                    // Direction and final sent status depend on whether the sender is the current
                    // user, overriding the status set just above. A null currentUserId throws
                    // here.
                    if (currentUserId.equals(fromUserId)) {
                        message.setMessageDirection(Message.MessageDirection.SEND);
                        message.setSentStatus(Message.SentStatus.SENT);
                    } else {
                        message.setMessageDirection(Message.MessageDirection.RECEIVE);
                        message.setSentStatus(Message.SentStatus.RECEIVED);
                    }
                    // Sent and received time are both taken from the server timestamp.
                    message.setReceivedTime(Long.valueOf(h.getMsgTimestamp()));
                    message.setSentTime(Long.valueOf(h.getMsgTimestamp()));
                    message.setSenderUserId(h.getFromUserId());
                    message.setObjectName(h.getObjectName());
                    message.setContent(content);
                    message.setUId(h.getMsgUid());

                    // The list holds the reference, so the read receipt and received status set
                    // after adding still appear on the delivered message.
                    messages.add(message);
                    message.setReadReceiptInfo(new ReadReceiptInfo());
                    message.setReceivedStatus(new Message.ReceivedStatus(1));
                }
            }
            // Reverses server order: entries D, E, F are delivered as F, E, D.
            Collections.reverse(messages);
            resultCallback.onResult(messages);
            // Cleared after onResult returns.
            fragment.requesting = false;
        } else {
            // A null or empty page gives the callback onError only; requesting is not changed
            // here.
            resultCallback.onError();
        }

    }

    /**
     * Transport errors are handled by BaseSubscriber, then resultCallback is notified and the
     * requesting flag is cleared.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        fragment.requesting = false;
        resultCallback.onError();
    }
}

/*
 * Maps a plain list of history messages from the server into IM messages and passes them to the
 * history data callback. The response data is the list itself. Its size drives the fragment's
 * end-of-data flag, and its first entry sets the fragment's messageTime. Each entry's object name
 * selects how its JSON content becomes MessageContent, and the fragment builds the final Message.
 * Results are delivered in reverse, and the requesting flag on the fragment is reset after
 * delivery or on a stream error.
 */
package com.landatro.doctormrb.rongcloud.fragment;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.rongcloud.bean.HistoryMessage;
import com.landatro.doctormrb.services.consult.DesignMessage.ReportMessage;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.landatro.doctormrb.services.consult.DesignMessage.VisitMessage;
import com.landatro.doctormrb.ui.login.bean.LoginDto;

import core.base.file.download.FileDownloader;

import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class HistoryListMessageSubscriber extends BaseSubscriber<BaseModel<List<HistoryMessage>>> {

    final ConversationFragment fragment;

    /**
     * Source of the user id in voice cache names, also passed to buildImageMessage.
     */
    final LoginDto loginDto;

    final Conversation.ConversationType conversationType;

    final String currentUserId;

    /**
     * Receives onResult with the list, or onError for a null or empty page or a stream failure.
     */
    final IHistoryDataResultCallback resultCallback;

    HistoryListMessageSubscriber(ConversationFragment fragment, Context context, LoginDto loginDto, Conversation.ConversationType conversationType, String currentUserId, IHistoryDataResultCallback resultCallback) {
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
        // Under ten entries counts as the last page: 9 entries set noMoreData, 10 leave it
        // unchanged. An empty list sets it too, and a null list does not.
        if (null != vos && vos.size() < 10) {
            fragment.noMoreData = true;
        }

        if (null != vos && vos.size() > 0) {
            fragment.timeLocked = true;
            // messageTime comes from the first entry in server order, which is the final element
            // after reversal.
            fragment.messageTime = vos.get(0).getMsgTimestamp();
            for (int i = 0; i < vos.size(); i++) {
                MessageContent content = null;
                HistoryMessage h = vos.get(i);
                String objectName = h.getObjectName();
                String c = h.getContent();
                String fromUserId = h.getFromUserId();
                // A null objectName throws in this String switch. Names not handled here leave
                // content null, so the entry is skipped.
                switch (objectName) {
                    case "RC:GrpNtf":
                        // getBytes uses the platform default charset on the stored JSON text.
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
                            // Reads the audio address from content and the length from duration,
                            // which becomes 0 if absent.
                            JSONObject jsonObject = JSON.parseObject(c);
                            String url = jsonObject.getString("content");
                            int duration = jsonObject.getIntValue("duration");
                            // User id a1 with history id 9 yields a19.voice. Any exception here is
                            // ignored, and the entry is left out.
                            String cacheVoiceName = loginDto.getUserId() + h.getMessageHistoryId() + ".voice";
                            content = VoiceMessage.obtain(FileDownloader.download(url, cacheVoiceName), duration);
                        } catch (Exception e) {
                            // ignore
                        }
                        break;
                    case "Mocire:VisitMsg":
                        content = new VisitMessage(c.getBytes());
                        break;
                    case "Mocire:ReportMsg":
                        content = new ReportMessage(c.getBytes());
                        break;
                    case "Mocire:TipsMsg":
                        // 提示消息，以下类型不展示
                        content = new TipsMessage(c.getBytes());
                        // A TipsMessage is created, then dropped when the type field equals one of
                        // these four codes. A parse failure here is not caught and leaves onNext
                        // by exception.
                        JSONObject object = JSON.parseObject(c);
                        if ("20".equals(object.getString("type"))
                                || "00".equals(object.getString("type"))
                                || "24".equals(object.getString("type"))
                                || "11".equals(object.getString("type"))
                                ) {
                            content = null;
                        }
                        break;
                }
                if (null != content) {
                    // i is the server-list position, so dropped entries leave gaps in the indexes
                    // given to buildMessage.
                    messages.add(fragment.buildMessage(i, content, h, fromUserId, conversationType, currentUserId));
                }
            }
            // Server order is reversed: P, Q, R reaches the callback as R, Q, P.
            Collections.reverse(messages);
            resultCallback.onResult(messages);
            // Cleared once the callback has the list.
            fragment.requesting = false;
        } else {
            // A null or empty page gives only onError to the callback; requesting keeps its value.
            resultCallback.onError();
        }

    }

    /**
     * Errors are handled by BaseSubscriber, then resultCallback is notified.
     */
    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // requesting is cleared here as well, before the callback's onError.
        fragment.requesting = false;
        resultCallback.onError();
    }
}

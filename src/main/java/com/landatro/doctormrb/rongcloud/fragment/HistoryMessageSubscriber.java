/*
 * Turns one page of server-side chat history into IMKit Message objects for a ConversationFragment
 * and reports them through an IHistoryDataResultCallback. onNext first updates the fragment's
 * title, paging and time state. It then maps each record by its object name to a MessageContent
 * and drops the records it filters out. Hang-up records go to ConsultMessageManager, and the rest
 * are passed, reversed, to callback.onResult. The subscriber writes the fragment's fields
 * directly, so those fields carry state between successive requests. onError, a null list and an
 * empty page all end in callback.onError instead.
 */
package com.landatro.doctormrb.rongcloud.fragment;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.common.net.model.BaseModel;
import com.landatro.doctormrb.rongcloud.bean.HistoryMessage;
import com.landatro.doctormrb.rongcloud.bean.HistoryNetReV;
import com.landatro.doctormrb.common.rx.BaseSubscriber;
import com.landatro.doctormrb.services.consult.DesignMessage.ReportMessage;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.landatro.doctormrb.services.consult.DesignMessage.VisitMessage;
import com.landatro.doctormrb.services.consult.ConsultMessageManager;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.PrescribeMessage;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.SurveyReportMessage;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.WMedicalReMsg;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import core.base.file.download.FileDownloader;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import io.rong.calllib.message.CallHangupMessage;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance handles one history request; every field is final and set only in the constructor.
 */
class HistoryMessageSubscriber extends BaseSubscriber<BaseModel<HistoryNetReV>> {
    /**
     * The fragment whose activityTitle, noMoreData, timeLocked, messageTime, orderNo and
     * requesting fields are written here, and whose buildMessage creates each Message.
     */
    final ConversationFragment fragment;
    final LoginDto loginDto;
    final Conversation.ConversationType conversationType;
    final String targetId;
    final IHistoryDataResultCallback callback;


    /**
     * The context goes only to BaseSubscriber; the other arguments are kept for onNext and
     * onError.
     */
    HistoryMessageSubscriber(ConversationFragment fragment, Context context, LoginDto loginDto, Conversation.ConversationType conversationType, String targetId, IHistoryDataResultCallback callback) {
        super(context);
        this.fragment = fragment;
        this.loginDto = loginDto;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.callback = callback;
    }

    @Override
    public void onNext(final BaseModel<HistoryNetReV> historyReVBaseModel) {
        List<Message> data = new ArrayList<>();
        // Concatenating with an empty string turns the value into text, so a null value becomes
        // the text null.
        fragment.activityTitle = historyReVBaseModel.getData().getSecond() + "";
        fragment.syncActivityPosition();

        List<HistoryMessage> rongcloudMessageHistoryVos = historyReVBaseModel.getData().getRongcloudMessageHistoryVos();
        // A page shorter than ten records is taken as the last one: 7 records sets noMoreData,
        // while 10 leaves it unchanged. An empty list also sets it before falling through to
        // onError below.
        if (rongcloudMessageHistoryVos != null && rongcloudMessageHistoryVos.size() < 10) {
            fragment.noMoreData = true;
        }
        if (rongcloudMessageHistoryVos != null && rongcloudMessageHistoryVos.size() > 0) {
            // 获取到第一条聊天记录后锁住时间参数，同时将第一条记录时间同步
            fragment.timeLocked = true;
            fragment.messageTime = (rongcloudMessageHistoryVos.get(0)).getMsgTimestamp();
            fragment.syncActivityGroup();

            // 遍历获取的记录，创建对应的Mesaage实体方便IMKit使用
            boolean needClearMemory = false;
            for (int i = 0; i < rongcloudMessageHistoryVos.size(); i++) {
                HistoryMessage historyMessage = rongcloudMessageHistoryVos.get(i);
                String objectName = historyMessage.getObjectName();
                String content = historyMessage.getContent();
                String userId = historyMessage.getFromUserId();
                // Stays -1 unless a hang-up record carries a duration field.
                long callDuration = -1;
                MessageContent messageContent = null;
                switch (objectName) {
                    // Text, group notification, call-terminate and the Mocire record types other
                    // than tips are decoded straight from the content bytes, with no filtering.
                    case "RC:TxtMsg":
                        messageContent = new TextMessage(content.getBytes());
                        break;
                    case "RC:VCHangup":
                        String vcMessage = new String(content.getBytes());
                        JSONObject json = JSON.parseObject(vcMessage);
                        // The duration is read only when the raw text mentions duration; otherwise
                        // callDuration stays -1.
                        if (!StringUtils.isEmpty(vcMessage) && vcMessage.contains("duration")) {
                            callDuration = json.getLongValue("duration");
                            json.getLongValue("reason");
                        }
                        String callId = json.getString("callId");
                        // Only the first of consecutive hang-up records sharing a callId yields a
                        // message, because orderNo keeps the last callId seen across records and
                        // pages. For example, callIds A, A, B give messages for the first A and
                        // for B.
                        if (!fragment.orderNo.equals(callId)) {
                            messageContent = new CallHangupMessage(content.getBytes());
                        }
                        fragment.orderNo = callId;
                        break;
                    case "Mocire:TipsMsg":
                        TipsMessage tipsMessage = new TipsMessage(content.getBytes());
                        String msgContent = tipsMessage.getContent();
                        JSONObject jsonObject = JSON.parseObject(msgContent);
                        String type = jsonObject.getString("type");
                        // Three outcomes: the own-only codes, the hidden codes that leave
                        // messageContent null, and any other code, which is shown.
                        switch (type) {
                            case "704":
                            case "705":
                            case "707":
                            case "718":
                                // 只显示自己发出的提示
                                if (!historyMessage.getFromUserId().equals(loginDto.getUserId())) {
                                    // This continue targets the for loop, so the record is skipped
                                    // entirely and the loop moves on to the next index.
                                    continue;
                                }
                                messageContent = tipsMessage;
                                break;
                            case "701":
                            case "703":
                            case "706":
                            case "708":
                            case "709":
                            case "710":
                            case "711":
                            case "713":
                            case "714":
                            case "715":
                            case "716":
                            case "717":
                            case "719":
                            case "721":
                            case "723":
                            case "735":
                            case "801":
                            case "802":
                            case "803":
                            case "901":
                                // 这些提示不显示
                                break;
                            default:
                                messageContent = tipsMessage;
                                break;
                        }
                        break;
                    case "RC:ImgMsg":// 图片类
                        JSONObject imageMessage = JSON.parseObject(content);
                        String imageContent = imageMessage.getString("content");
                        // The file name joins the user id, the history id and the current time, so
                        // repeated loads of the same record get different names.
                        Uri iMUrl = FileDownloader.saveToFile(imageContent, loginDto.getUserId() + historyMessage.getMessageHistoryId() + System.currentTimeMillis() + ".jpg");

                        String iMLocalUrl = imageMessage.getString("imageUri");
                        // When the record has no imageUri, the Uri returned by saveToFile is used
                        // for both arguments.
                        messageContent = ImageMessage.obtain(iMUrl, iMLocalUrl == null ? iMUrl : Uri.parse(iMLocalUrl), false);
                        break;
                    case "RC:GrpNtf":
                        messageContent = new GroupNotificationMessage(content.getBytes());
                        break;
                    case "RC:VcMsg":
                        try {
                            JSONObject jsonVoiceMessage = JSON.parseObject(content);
                            String voiceContent = jsonVoiceMessage.getString("content");
                            int duration = jsonVoiceMessage.getIntValue("duration");
                            // Unlike images, the voice file name has no timestamp, so the same
                            // record maps to the same name on each load.
                            Uri voiceUrl = FileDownloader.saveToFile(voiceContent, loginDto.getUserId() + historyMessage.getMessageHistoryId() + ".voice");
                            messageContent = VoiceMessage.obtain(voiceUrl, duration);
                        } catch (Exception e) {
                            // Any exception while parsing or saving drops only this record; the
                            // rest of the page still loads.
                            continue;
                        }
                        break;
                    case "RC:VSTMsg":
                        messageContent = new CallSTerminateMessage(content.getBytes());
                        break;
                    case "Mocire:PrescribeMsgDoc":
                        // 处方单
                        messageContent = new PrescribeMessage(content.getBytes());
                        break;
                    case "Mocire:SurveyReportMsg":
                        // 问卷调查
                        messageContent = new SurveyReportMessage(content.getBytes());
                        break;
                    case "Mocire:VisitMsg":
                        // 复诊医嘱
                        messageContent = new VisitMessage(content.getBytes());
                        break;
                    case "Mocire:ReportMsg":
                        messageContent = new ReportMessage(content.getBytes());
                        break;
                    case "Mocire:WMedicalReMsg":
                        // At least one such record anywhere in the page keeps the stored
                        // medicine_record_messageId after the loop.
                        needClearMemory = true;
                        messageContent = new WMedicalReMsg(content.getBytes());
                        break;
                    default:
                        break;
                }
                if (messageContent != null) {
                    // i is the record's position in the server list, counting skipped records too,
                    // so the indices passed to buildMessage can have gaps.
                    Message message = fragment.buildMessage(i, messageContent, historyMessage, userId, conversationType, targetId);
                    // 挂断消息交给管理器处理，不加入列表
                    if (objectName.equals("RC:VCHangup")) {
                        // callDuration is still -1 here when the hang-up record had no duration.
                        ConsultMessageManager.getInstance().handleCallHangup(messageContent, message, callDuration);
                    } else {
                        data.add(message);
                    }
                }
            }

            // Reached only for a non-empty page; the key is overwritten with an empty string when
            // the page held no WMedicalReMsg record.
            if (!needClearMemory) {
                PreferenceHelper.getInstance().putString("medicine_record_messageId", "");
            }
            // The list goes back in the reverse of the server's order, while messageTime above
            // came from the server's first record.
            Collections.reverse(data);
            callback.onResult(data);

            // Within onNext, cleared only on this path; an empty or null page calls
            // callback.onError and leaves requesting as it was.
            fragment.requesting = false;
        } else {
            // Covers both a null list and an empty one; nothing is passed to onResult on this
            // path.
            callback.onError();
        }
    }

    @Override
    public void onError(Throwable t) {
        // requesting is cleared here as on the successful path, and the callback is told of the
        // failure only after BaseSubscriber has handled the throwable.
        super.onError(t);
        fragment.requesting = false;
        callback.onError();
    }
}

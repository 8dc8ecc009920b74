/*
 * Replaces the RongCloud fragment's history paging with server calls. getHistoryMessage and
 * getRemoteHistoryMessages both switch on the stored servemodule preference and hand off to one of
 * five loaders. Each loader reads the current user from DataCache and moves the shared messageTime
 * cursor. It then stops if noMoreData or requesting is set; otherwise it sends a GET or a signed
 * JSON POST. An endpoint-specific converter parses the reply, and an endpoint-specific subscriber
 * receives it on the main thread together with the RongCloud callback. The host activity must be a
 * ConversationActivity.
 */
package com.landatro.doctormrb.rongcloud.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.doctormrb.beizhong.R;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.api.ApiEndpoints;
import com.landatro.doctormrb.common.api.RequestBuilder;
import com.landatro.doctormrb.rongcloud.activity.ConversationActivity;
import com.landatro.doctormrb.rongcloud.bean.GroupInfo;
import com.landatro.doctormrb.rongcloud.bean.HistoryMessage;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import core.base.file.download.FileDownloader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReadReceiptInfo;
import io.rong.message.ImageMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

/**
 * description: 会话界面
 */
public class ConversationFragment extends io.rong.imkit.fragment.ConversationFragment {

    /**
     * Paging cursor shared by every loader. An empty string stands for time 0; otherwise it holds
     * the last time passed in, as decimal text. getHistoryMessage parses it back into a long.
     */
    String messageTime = "0";
    /**
     * This flag and requesting gate every loader: while either is true, a loader returns before
     * sending and never calls the callback. This class sets requesting but resets neither flag.
     */
    boolean noMoreData = false;
    boolean requesting = false;
    /**
     * When true, the loaders leave messageTime unchanged instead of overwriting it with the
     * incoming time.
     */
    boolean timeLocked = false;
    private boolean historyLoaded = false;
    /**
     * syncActivityPosition passes this to ConversationActivity.setCountdown; it stays -1 unless
     * assigned.
     */
    int consultIndex = -1;
    /**
     * syncActivityGroup passes this to ConversationActivity.startTimer; it is empty unless set
     * first.
     */
    String activityTitle = "";
    String orderNo = "";

    private void loadHistoryByHospital(final Conversation.ConversationType type, long time, final int offset,
                                       final IHistoryDataResultCallback<List<Message>> callback) {
        // Each loader needs a logged-in user in DataCache with open hospital info, which supplies
        // hospitalNo.
        final LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        final String userId = loginDto.getUserId();
        // The cursor moves before the gate, so even a call that is then skipped changes it unless
        // timeLocked is set. For example, time 0 gives "" and time 1500 gives "1500".
        if (!timeLocked) {
            messageTime = time == 0 ? "" : String.valueOf(time);
        }
        if (noMoreData || requesting) {
            return;
        }
        // This is set before sending so that overlapping calls from the two RongCloud entry points
        // do not send duplicate requests.
        requesting = true;
        HashMap<String, Object> param = new HashMap<>();
        param.put("groupId", "");
        param.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        param.put("messageSize", String.valueOf(offset));
        param.put("messageTime", messageTime);
        ListFurthConsult netRevisit = DataCache.getInstance().getNetRevisit();
        // objectId is the cached net-revisit order id and is left out of the request when
        // DataCache has no net revisit.
        if (netRevisit != null) {
            param.put("objectId", netRevisit.getFurthConsultOrderId());
        }
        // Net-revisit paging uses serviceCode 10049 and sends its parameters as a signed JSON POST
        // body.
        param.put("serviceCode", "10049");
        ((Observable) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.getFurthConsultHistoryMessage[0]))
                .headers("api-version", ApiEndpoints.getFurthConsultHistoryMessage[1])
                .upJson(RequestBuilder.buildSignedRequest(param)))
                .converter(new HistoryNetObserver(this))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HistoryMessageSubscriber(this, getActivity(), loginDto, type, userId, callback));
    }

    /**
     * 加载(基于订单号)历史消息
     */
    private void loadHistoryByBill(final Conversation.ConversationType type, long time, final int offset,
                                   final IHistoryDataResultCallback<List<Message>> callback) {
        final LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        final String userId = loginDto.getUserId();
        if (!timeLocked) {
            messageTime = time == 0 ? "" : String.valueOf(time);
        }
        if (noMoreData || requesting) {
            return;
        }
//从接口中获取
        requesting = true;

        HashMap<String, String> param = new HashMap<>();
        param.put("groupId", "");
        param.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        param.put("messageSize", String.valueOf(offset));
        param.put("messageTime", messageTime);
        // objectId is the consult bill id saved under consult_billid. With serviceCode 10117,
        // these parameters go into the GET query rather than a JSON body.
        param.put("objectId", PreferenceHelper.getInstance().getString("consult_billid"));
        param.put("serviceCode", "10117");
        ((Observable) ((GetRequest) OkGo.get(ApiEndpoints.buildUrl(ApiEndpoints.quickSelectAppHistoryMsgs[0]))
                .headers("api-version", ApiEndpoints.quickSelectAppHistoryMsgs[1]))
                .params(RequestBuilder.buildDefaultParams(param))
                .converter(new HistoryListRequestHolder(this))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HistoryListMessageSubscriber(this, getActivity(), loginDto, type, userId, callback));
    }

    /**
     * Turns the messageTime cursor back into a long (empty gives 0) and lets the servemodule
     * preference choose the loader. count becomes messageSize. A servemodule value that matches no
     * case sends nothing and never calls the callback.
     */
    @Override
    public void getHistoryMessage(final Conversation.ConversationType type, final String targetId, final int reserved, final int count, final LoadMessageDirection direction, final IHistoryDataResultCallback<List<Message>> callback) {
        long time = !StringUtils.isEmpty(messageTime) ? Long.parseLong(messageTime) : 0;
        final String servemodule = PreferenceHelper.getInstance().getString("servemodule");
        switch (servemodule) {
            case "servemodule_case_disscuss":
                loadGroupHistory(type, time, count, callback);
                break;
            case "servemodule_consult":
                loadHealthServiceHistory(type, time, count, callback);
                break;
            case "servemodule_rapidconsult":
                loadHistoryByBill(type, time, count, callback);
                break;
            case "servemodule_fragmentconsult":
                loadConsultTypeHistory(type, time, count, callback);
                break;
            case "servemodule_netrevisit":
                loadHistoryByHospital(type, time, count, callback);
                break;
        }
    }


    /**
     * The RongCloud base implementation runs first. The same servemodule switch then follows,
     * using the time passed in rather than the stored cursor.
     */
    @Override
    public void getRemoteHistoryMessages(final Conversation.ConversationType type,
                                         final String targetId, long time, final int count,
                                         final IHistoryDataResultCallback<List<Message>> callback) {
        super.getRemoteHistoryMessages(type, targetId, time, count, callback);
        final String servemodule = PreferenceHelper.getInstance().getString("servemodule");
        switch (servemodule) {
            case "servemodule_case_disscuss":
                loadGroupHistory(type, time, count, callback);
                break;
            case "servemodule_consult":
                loadHealthServiceHistory(type, time, count, callback);
                break;
            // Here rapid consult uses loadHistoryByBill, as getHistoryMessage does.
            case "servemodule_rapidconsult":
                loadHistoryByBill(type, time, count, callback);
                break;
            case "servemodule_fragmentconsult":
                loadConsultTypeHistory(type, time, count, callback);
                break;
            case "servemodule_netrevisit":
                loadHistoryByHospital(type, time, count, callback);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
            // The timer starts only once the host activity exists, so getActivity is non-null
            // here.
            syncActivityGroup();
    }

    public void syncActivityGroup() {
        // The cast requires the fragment to be hosted by a ConversationActivity.
        ConversationActivity activity= ((ConversationActivity) getActivity());
        activity.startTimer(activityTitle);

    }

    /**
     * Sends consultIndex to the activity's countdown; like syncActivityGroup, it needs a
     * ConversationActivity host.
     */
    public void syncActivityPosition() {
        ((ConversationActivity) getActivity()).setCountdown(consultIndex);
    }


    /**
     * 专病历史消息
     */

    private void loadConsultTypeHistory(final Conversation.ConversationType type, long time,
                                        final int offset,
                                        final IHistoryDataResultCallback<List<Message>> callback) {
        final LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        final String userId = loginDto.getUserId();
        String consultTypeId = "";
        // consultTypeId comes from the host intent's extras. It stays "" when there are no extras,
        // and becomes null when the extras lack that key, since Bundle.getString returns null
        // then.
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            consultTypeId = getActivity().getIntent().getExtras().getString("consultTypeId");
        }
        if (!timeLocked) {
            messageTime = time == 0 ? "" : String.valueOf(time);
        }
        if (noMoreData || requesting) {
            return;
        }
        requesting = true;

        HashMap<String, Object> param = new HashMap<>();
        param.put("groupId", "");
        param.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        param.put("messageSize", String.valueOf(offset));
        param.put("messageTime", messageTime);
        param.put("objectId", PreferenceHelper.getInstance().getString("consult_billid"));
        // This loader alone adds consultTypeId next to serviceCode 10126; it sends a signed JSON
        // POST.
        param.put("serviceCode", "10126");
        param.put("consultTypeId", consultTypeId);
        ((Observable) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.fragmentSelectAppHistoryMsgs[0]))
                .headers("api-version", ApiEndpoints.fragmentSelectAppHistoryMsgs[1])
                .upJson(RequestBuilder.buildSignedRequest(param)))
                .converter(new ConsultHistoryRequestHolder(this))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsultHistoryLoader(this, getActivity(), loginDto, type, userId, callback));
    }

    /**
     * 历史群聊消息
     */
    private void loadGroupHistory(final Conversation.ConversationType type, long time,
                                  final int offset, final IHistoryDataResultCallback<List<Message>> callback) {
        // The group id comes from the GroupInfo cached in DataCache, as GroupInfoObserver stores
        // it, so a group info must be cached before this conversation pages.
        final GroupInfo groupInfo = DataCache.getInstance().getGroupInfo();
        final LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        final String userId = loginDto.getUserId();
        if (!timeLocked) {
            messageTime = time == 0 ? "" : String.valueOf(time);
        }
        if (noMoreData || requesting) {
            return;
        }
        requesting = true;
        ((Observable) ((PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.queryDiscussionMessageHistoryList[0]))
                .headers("api-version", ApiEndpoints.queryDiscussionMessageHistoryList[1])
                .upJson(RequestBuilder.buildSignedRequest(
                        buildHistoryParams(loginDto.getOpenHospitalInfo().getHospitalNo(),
                                String.valueOf(offset), groupInfo.getGroupId(), messageTime))))
                .converter(new HistoryListHolder(this))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(new HistoryListSubscriber(
                        this, getActivity(), loginDto, type, userId, callback));
    }

    /**
     * 历史消息
     */
    private void loadHealthServiceHistory(final Conversation.ConversationType type, long time,
                                          final int offset,
                                          final IHistoryDataResultCallback<List<Message>> callback) {
        // Here serviceCode comes from the HealthServiceCode preference, not a fixed code, so
        // whatever code was stored for the current service is sent.
        String healthServiceCode=PreferenceHelper.getInstance().getString("HealthServiceCode");
        final LoginDto loginDto = DataCache.getInstance().getCurrentUser();
        final String userId = loginDto.getUserId();
        if (!timeLocked) {
            messageTime = time == 0 ? "" : String.valueOf(time);
        }
        if (noMoreData || requesting) {
            return;
        }
        requesting = true;
        HashMap<String, String> param = new HashMap<>();
        param.put("groupId", "");
        param.put("hospitalNo", loginDto.getOpenHospitalInfo().getHospitalNo());
        param.put("messageSize", String.valueOf(offset));
        param.put("messageTime", messageTime);
        param.put("objectId", PreferenceHelper.getInstance().getString("consult_billid"));
        param.put("serviceCode", healthServiceCode);
        ((Observable) ((GetRequest) OkGo.get(ApiEndpoints.buildUrl(ApiEndpoints.selectConsultHistoryMsgs[0]))
                .headers("api-version", ApiEndpoints.selectConsultHistoryMsgs[1]))
                .params(RequestBuilder.buildDefaultParams(param))
                .converter(new ConsultHistoryHolder(this))
                .adapt(new ObservableBody()))
                .subscribeOn(Schedulers.io())
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(new ConsultHistorySubscriber(
                        this, getActivity(), loginDto, type, userId, callback));
    }


    /**
     * Builds a RongCloud Message from a history record. The target is the record's toUserId, and
     * the given type replaces the PRIVATE type passed to obtain. Sender and content come from the
     * record, and sent and received times both take its msgTimestamp.
     */
    final Message buildMessage(int extra, MessageContent content, HistoryMessage history,
                               String userId, Conversation.ConversationType type, String sendId) {
        Message message = Message.obtain(history.getToUserId(), Conversation.ConversationType.PRIVATE,
                content);// 消息类型自定义
        message.setConversationType(type);
        message.setTargetId(history.getToUserId());// 自定义
        // The id is the last 8 digits of the current time plus extra, so different extra values
        // keep ids apart within one batch. For example, a clock ending in 12345678 with extra 3
        // gives 12345681. Eight digits keep the value inside int range.
        String millis = String.valueOf(System.currentTimeMillis());
        millis = millis.substring(millis.length() - 8, millis.length());
        message.setMessageId(Integer.parseInt(millis) + extra);
        // sendId must be non-null. If it matches the logged-in user id, the message is marked
        // SEND/SENT; otherwise it is RECEIVE/RECEIVED.
        if (sendId.equals(userId)) {
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentStatus(Message.SentStatus.SENT);
        } else {
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSentStatus(Message.SentStatus.RECEIVED);
        }
        Message.ReceivedStatus status = new Message.ReceivedStatus(2);
        status.setListened();
        message.setReceivedStatus(status);
        message.setReceivedTime(Long.valueOf(history.getMsgTimestamp()));
        message.setSentTime(Long.valueOf(history.getMsgTimestamp()));
        message.setSenderUserId(history.getFromUserId());
        message.setObjectName(history.getObjectName());
        message.setContent(content);
        message.setUId(history.getMsgUid());
        message.setReadReceiptInfo(new ReadReceiptInfo());
        return message;
    }

    /**
     * 创建历史消息参
     */
    private HashMap<String, Object> buildHistoryParams(String hospitalCode, String size,
                                                       String groupId, String messageTime) {
        // Group paging reverses the other loaders: groupId carries the real group, objectId stays
        // empty, and serviceCode is 10012.
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("hospitalNo", hospitalCode);
        params.put("messageSize", size);
        params.put("messageTime", messageTime);
        params.put("objectId", "");
        params.put("serviceCode", "10012");
        return params;
    }

    /**
     * 创建图片消息体
     */
    final MessageContent buildImageMessage(HistoryMessage message, String content,
                                           LoginDto user) {
        // The record's content is itself JSON. Its content field goes to FileDownloader, with the
        // bundled default image as Base64 when that field is missing. Its imageUri, when present,
        // becomes the second URI.
        JSONObject jsonObject = JSON.parseObject(content);
        MessageContent imageMessage = null;
        String filePath = jsonObject.getString("content");
        String imageUri = jsonObject.getString("imageUri");
        if (filePath == null) {
            filePath = getDefaultImageBase64(getActivity());
        }
        // The file name is userId + messageHistoryId + ".jpg". For example, user u1 and history id
        // 42 give u142.jpg, so one record maps to one file per user.
        Uri uri = FileDownloader.getFileUri(filePath, user.getUserId() + message
                .getMessageHistoryId() + ".jpg");
        Uri uri1 = uri;
        // Without imageUri, both URIs point to the same FileDownloader result; ImageMessage.obtain
        // is always called with true.
        if (imageUri != null) {
            uri1 = Uri.parse(imageUri);
        }
        imageMessage = ImageMessage.obtain(uri, uri1, true);
        return imageMessage;
    }

    /**
     * 读取默认图片并返回其Base64内容
     */
    @SuppressLint("ResourceType")
    public static String getDefaultImageBase64(Context mContext) {
        // Reads the img_default raw resource in a single read whose buffer is sized by
        // available(), then encodes the bytes read with Base64 flag 0. If an IOException occurs,
        // it returns null.
        String res = null;
        InputStream input = null;
        try {
            input = mContext.getResources()
                    .openRawResource(R.mipmap.img_default);
            // Only the count actually returned by read is encoded, not the whole buffer.
            byte[] buffer = new byte[input.available()];
            int lenght = input.read(buffer);
            res = Base64
                    .encodeToString(buffer, 0, lenght, 0);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so it is released on both success and failure; a
            // failure to close is only printed.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }
}

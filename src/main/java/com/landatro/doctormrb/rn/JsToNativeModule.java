/*
 * Bridges the React Native screens to the native Android app under the JS name "MocireApp".
 * JavaScript calls operateNative with an action string and a JSON text; the action chooses which
 * step runs: close the RN page, update the cached LoginDto, send an instant message, or post an
 * EventBus/RxBus event to native screens. operateNativeForBack answers synchronously with a string
 * map, and back2Rn pushes results such as the edited hospital back to JS as device events. Many
 * actions share state through DataCache (current user, current consultation) and PreferenceHelper
 * keys that other actions or screens set earlier.
 */
package com.landatro.doctormrb.rn;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.landatro.doctormrb.common.CommonParams;
import com.landatro.doctormrb.common.DataCache;
import com.landatro.doctormrb.common.crypto.RequestSigner;
import com.landatro.doctormrb.rn.bean.GroupAttention;
import com.landatro.doctormrb.rongcloud.bean.Parameters;
import com.landatro.doctormrb.rongcloud.utils.ConsultMessageUtils;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.PrescribeMessage;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.PrescribeMessageContent;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.ResponseData;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.SurveyReportMessage;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.WMedicalReMsg;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.WMedicalReMsgContent;
import com.landatro.doctormrb.services.netrevisit.bean.ListFurthConsult;
import com.landatro.doctormrb.ui.bean.CallUpItem;
import com.landatro.doctormrb.ui.login.bean.EmrAccountInfo;
import com.landatro.doctormrb.ui.login.bean.HisAccountInfo;
import com.landatro.doctormrb.ui.login.bean.LoginDto;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.landatro.doctormrb.ui.selecthospital.SelectHospitalAvtivity;
import com.landatro.doctormrb.untils.AppUtils;
import com.landatro.doctormrb.untils.CaMessageEvent;
import com.landatro.doctormrb.untils.IndexedValue;
import com.landatro.doctormrb.untils.LongLogUtils;
import com.landatro.doctormrb.view.dialog.CallUpDialog;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.TimeUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import app.bus.CodeMessage;
import app.bus.RxBus;
import core.common.bus.event.BusEvent;
import core.common.base.path.PathUtils;
import core.base.file.download.FileDownloader;
import core.common.base.utils.ImageUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a lifecycle listener and an activity listener. Activity results reach it through
 * JsActivityResultListener, and also directly once the editHos action has added this module as a
 * listener.
 */
public class JsToNativeModule extends ReactContextBaseJavaModule implements LifecycleEventListener, ActivityEventListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Request code passed with the CALL_PHONE permission request in the callMobile action.
     */
    public static final int REQUEST_CODE_ASK_CALL_PHONE = 123;
    private ReactApplicationContext mContext;//当前对象上下文
    /**
     * Promise from startQrcodeScanner, stored for the scanner flow to settle later; a new scan
     * request overwrites the previous one.
     */
    Promise mPromise;
    private final ActivityEventListener activityEventListener = new JsActivityResultListener(this);
    /**
     * Computed once when the module is constructed and published to JS through getConstants, so JS
     * never sees a later change of theme.
     */
    String mainColor = AppUtils.getThemeColorHex();//获取配置算法后的主色调

    /**
     * Gives Native2RNEmitter the React context first, so native code can emit to JS from the
     * moment the module exists. It then registers for host lifecycle and activity-result
     * callbacks.
     */
    public JsToNativeModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        Native2RNEmitter.setReactContext(reactApplicationContext);
        this.mContext = reactApplicationContext;
        this.mContext.addLifecycleEventListener(this);
        this.mContext.addActivityEventListener(activityEventListener);
    }


    /**
     * JS reaches this module under this name, for example NativeModules.MocireApp.
     */
    @Override
    public String getName() {
        return "MocireApp";
    }

    /**
     * 暴露给RN的常量
     *
     * @return
     */
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("mainColor", mainColor);
        return constants;
    }

    /**
     * 处理RN调用的原生操作
     *
     * @param action      回调RN识别标识 action
     * @param jsonObjText 定义JSONObject对象的String类型
     */
    @ReactMethod
    public void operateNative(String action, String jsonObjText) throws JSONException {
        Activity activity = getCurrentActivity();
        // Fetched before the switch. Branches that change it call saveCurrentUser afterward, so
        // the cached user picks up the change.
        LoginDto dto = DataCache.getInstance().getCurrentUser(); //用户信息
        // Most branches that close the page check the local activity for null but then call
        // getCurrentActivity() again, so the closed activity is whichever one is current at that
        // moment.
        switch (action) {
            // Whatever the inner text says, the current RN page is always closed at the end of
            // this branch.
            case "popView":
                if (!StringUtils.isEmpty(jsonObjText)) {
                    switch (jsonObjText) {
                        case "popView_push":
                            // When the current task holds one activity or fewer, the app's launch
                            // intent is started, so leaving the RN page does not leave an empty
                            // task.
                            if (!isAPPRunning()) {
                                JsToNativeModule.launchApp(this.mContext, "com.landatro.doctormrb.beizhong");
                            }
                            break;
                        case "RNBack":
                            EventBus.getDefault().post(new BusEvent("RNBack", ""));
                            break;
                    }

                }
                // Runs for every popView call, including an empty jsonObjText or an inner value
                // that matches no case.
                finishReactActivity();
                break;

            case "resetPassword":
                ToastUtils.show("密码修改成功！");
                if (activity != null) {
                    getCurrentActivity().finish();
                }
                break;
            // Both steps are skipped together when there is no activity. The phone-changed
            // CodeMessage(10) carries the raw jsonObjText.
            case "resetPhoneNum":
                if (activity != null) {
                    ToastUtils.show("手机号修改成功！");
                    getCurrentActivity().finish();
                    RxBus.getInstance().post(new CodeMessage(10, jsonObjText));
                }
                break;
            // This module is registered as an activity listener so its onActivityResult gets
            // result code 4 with the chosen hospital. The two preference flags are set before the
            // picker starts so the picker can read them.
            case "editHos":
                //跳转到选择医院列表模块
                mContext.addActivityEventListener(this);
                PreferenceHelper.getInstance().put("sl_hospital", "2");
                PreferenceHelper.getInstance().put("is_hospital_login","1");
                mContext.startActivityForResult(new Intent(activity, SelectHospitalAvtivity.class), 3, null);
                break;
            // Both bind actions share refresLoginDto, which uses the action to decide which
            // account block of the user to fill.
            case "bindEmrBack":
            case "bindHisBack":
                refresLoginDto(action,jsonObjText);
                break;
            case "unBindEmr":
                //解绑EMR
                ToastUtils.show("解绑EMR！");
                if (activity != null) {
                    getCurrentActivity().finish();
                    RxBus.getInstance().post(new CodeMessage(1, "unBindEmr"));
                }
                break;
            case "unBindHis":
                //解绑His
                ToastUtils.show("解绑His！");
                if (activity != null) {
                    getCurrentActivity().finish();
                    RxBus.getInstance().post(new CodeMessage(1, "unBindHis"));
                }
                break;
            // Each of the four keys must be present. A missing key throws before saveCurrentUser,
            // so the cached user is left unchanged and IndexedValue(7) is not posted.
            case "modifyHosBack":
                try {
                    JSONObject object = new JSONObject(jsonObjText);
                    dto.getOpenHospitalInfo().setHospitalName(object.getString("hospitalName"));
                    dto.getOpenHospitalInfo().setHospitalNo(object.getString("hospitalNo"));
                    dto.getOpenHospitalInfo().setEmrVerify(object.getString("emrVerify"));
                    dto.getOpenHospitalInfo().setHisVerify(object.getString("hisVerify"));
                    DataCache.getInstance().saveCurrentUser(dto);
                    EventBus.getDefault().post(new IndexedValue(7,""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "singleAppLogin":
                if (activity != null) {
                    getCurrentActivity().finish();
                    RxBus.getInstance().post(new CodeMessage(8, jsonObjText));
                }
                break;
            case "ticketError":
                //ticket失效
                if (activity != null) {
                    getCurrentActivity().finish();
                    RxBus.getInstance().post(new CodeMessage(9, jsonObjText));
                }
                break;
            // jsonObjText must be a JSON array of CallUpItem. An empty string or an empty array
            // shows a toast and returns.
            case "callMobile":
                //拨打电话
                if (StringUtils.isEmpty(jsonObjText)) {
                    ToastUtils.show("手机号为空！");
                    return;
                }
                List<CallUpItem> items = JSON.parseArray(jsonObjText, CallUpItem.class);
                if (items.size() <= 0) {
                    ToastUtils.show("手机号为空！");
                    return;
                }
                // On Android 6 and later, when the permission is not yet granted, the code only
                // requests it. onRequestPermissionsResult is empty, so the call dialog appears
                // only on a later callMobile call after the permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
                    } else {
                        new CallUpDialog(items, activity).show();
                    }
                } else {
                    new CallUpDialog(items, activity).show();
                }
                break;
            case "leaveHospitalList":
                EventBus.getDefault().post(new IndexedValue(12,action));
                break;
            // The status text is posted before the page closes, so listeners get it even though
            // this screen goes away.
            case "syncOpenConsultAndFieldStatus":
                EventBus.getDefault().post(new IndexedValue(15, jsonObjText));
                //关闭页面
                if (activity != null) {
                    getCurrentActivity().finish();
                }
               break;
            case "androidLonglog":
                LongLogUtils.logLong(jsonObjText);
                break;
            // jsonObjText carries conversationType, netRevisit and params; see sendMedicine for
            // how each type is handled.
            case "sendMedicine":
                sendMedicine(dto, jsonObjText);
                break;
            case "sendNRMedicalrecord":
                sendNRMedicalrecord(dto, jsonObjText);
                break;
            // jsonObjText is stored as the head icon value as-is, with no parsing.
            case "modifyHeadIcon":
                dto.setHeadIcon(jsonObjText);
                DataCache.getInstance().saveCurrentUser(dto);
                EventBus.getDefault().post(new IndexedValue(19, jsonObjText));
                break;
            // Caches the consultation and the preference keys that later sends read (servemodule,
            // serve_extra, hisuserid, medical_pid, medicalRecordId) before opening the private
            // chat. sendCommonLanguage relies on "servemodule_netrevisit" to route its message.
            case "NRChat":
                //互联网复诊点击发起会话
                if (!StringUtils.isEmpty(jsonObjText)) {
                    ListFurthConsult consult = JSON.parseObject(jsonObjText, ListFurthConsult.class);
                    DataCache.getInstance().saveNetRevisit(consult);
                    //缓存会话相关信息
                    PreferenceHelper.getInstance().put("servemodule", "servemodule_netrevisit");
                    PreferenceHelper.getInstance().put("serve_extra", ConsultMessageUtils.buildExtra(dto));
                    PreferenceHelper.getInstance().put("hisuserid", consult.getpUserId());
                    PreferenceHelper.getInstance().put("medical_pid", consult.getPid());
                    PreferenceHelper.getInstance().put("medicalRecordId", consult.getMedicalRecordId());

                    String Sex = "";
                    // Any sex value other than "2", including empty, is labelled 男.
                    if (consult.getSex().equals("2")) {
                        Sex = "女";
                    } else {
                        Sex = "男";
                    }
                    // Card type "1" gets 就诊卡号 and every other non-empty type gets 就医卡号. An empty
                    // type leaves the label empty, so no card line is added.
                    String CardText = "";
                    if (!StringUtils.isEmpty(consult.getCardType())) {
                        switch (consult.getCardType()) {
                            case "1":
                                CardText = "就诊卡号";
                                break;
                            default:
                                CardText = "就医卡号";
                                break;

                        }
                    }
                    String CardNo = "";
                    if (!StringUtils.isEmpty(CardText)) {
                        CardNo = "\n" + CardText + "：" + consult.getCardNo();
                    }

                    // Example: name 张三, sex "2", age "30", card type "1", card number "123" gives
                    // "张三,女,30\n就诊卡号：123" as the chat title.
                    String title = consult.getPatientName() +
                            "," + Sex + "," + consult.getAge() + CardNo;
                    RongIM.getInstance().startConversation(BaseApplication.instance, Conversation.ConversationType.PRIVATE, consult.getpUserId(), title);
                }
                break;
            case "NRSwitchSign"://切换状态
                EventBus.getDefault().post(new IndexedValue(20, jsonObjText));
                break;

            // An empty jsonObjText neither sends nor closes the page. A parse error thrown by
            // sendCommonLanguage skips the finish and leaves operateNative.
            case "CommonLanguageBackNative":
                if (!StringUtils.isEmpty(jsonObjText)) {
                    sendCommonLanguage(dto, jsonObjText);
                    //关闭页面
                    if (activity != null) {
                        getCurrentActivity().finish();
                    }
                }
                break;
            case "sendRequestNote":
                sendNRequestrecord(dto, jsonObjText);
                break;
            // The flag is stored as the raw text and logged first through LongLogUtils, which
            // handles long text.
            case "updateBindDeviceFlag":
                LongLogUtils.logLong("tag_device==" + jsonObjText);
                dto.setBindDeviceFlag(jsonObjText);
                DataCache.getInstance().saveCurrentUser(dto);
                break;
            // Both ids are read from the JSON and sent together as a CaMessageEvent.
            // JSONObject.getString throws when a key is missing, and that exception leaves
            // operateNative.
            case "caLocalSign":
                JSONObject signdata = new JSONObject(jsonObjText);
                if (signdata.getString("recipeOrderId") == null || signdata.getString("signDataId") == null) {
                    break;
                }
                String recipeOrderId =  signdata.getString("recipeOrderId");
                String signDataId = signdata.getString("signDataId");
                Log.e("adasdadad","signDataId=== "+signDataId);
                Log.e("adasdadad","recipeOrderId=== "+recipeOrderId);
                EventBus.getDefault().post(new CaMessageEvent(signDataId,recipeOrderId));
                break;
            // Unlike popView with "RNBack", this posts the event without looking at jsonObjText,
            // then closes the page.
            case "RNBack":
                EventBus.getDefault().post(new BusEvent("RNBack", ""));
                finishReactActivity();
                break;
            case "SetDefaultLogin":
                PreferenceHelper.getInstance().put("MyDefaultType", jsonObjText);
                break;
            // Accepted so JS can send it, but no native step follows.
            case "isCommitSucess":
                break;


        }
    }

    /**
     * Starts the package's launch intent from the given context; the caller passes the React
     * application context.
     */
    public static void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Checks the result code, not the request code. The picker started by editHos uses request
     * code 3, and the hospital data comes back under the extra "editHosData" only when the result
     * code is 4.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode == 4) {
            //返回医院信息
            back2Rn("editHos", data.getExtras().getString("editHosData"));
        }
    }

    /**
     * The action string is used as the event name, so JS must subscribe to the same name (for
     * example "editHos") through DeviceEventEmitter.
     */
    private void back2Rn(String action, String str) {
        Log.e("adasdadad", "mContext === " + mContext);
        this.mContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(action, str);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    /**
     * Runs synchronously on the JS thread and returns a map of string values. An unknown action
     * returns an empty map. params must be a ReadableNativeMap because of the cast.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap operateNativeForBack(String action, ReadableMap params) {
        HashMap<String, Object> tamp = ((ReadableNativeMap) params).toHashMap();
        WritableMap writableMap = Arguments.createMap();

        HashMap<String, String> args = new HashMap<String, String>();
        switch (action) {
            case "signParams":
                // Common base parameters go in first. bizContent, timestamp and ticket follow, so
                // the sign computed last covers all of them.
                args.putAll(CommonParams.getBaseParams());
                if (tamp.containsKey("Arr_Params")) {
                    // When "Arr_Params" is present, it is parsed as a GroupAttention array and
                    // serialized again, so only fields that GroupAttention maps are kept.
                    // Otherwise the whole params map becomes bizContent.
                    args.put("bizContent", JSON.toJSONString(JSON.parseArray((String) tamp.get("Arr_Params"), GroupAttention.class)));
                } else {
                    args.put("bizContent", new JSONObject(tamp).toString());
                }
                args.put("timestamp", TimeUtils.getTimestamp());
                args.put("ticket", PreferenceHelper.getInstance().getString("ticket", ""));
                args.put("sign", RequestSigner.sign(args));
                break;
            case "transAudio":
                // Every call writes to the same cache file, tempt.aac, so a later call replaces
                // the audio from an earlier one before JS has read it.
                String audioPath = PathUtils.getCacheDir() + File.separator + "tempt.aac";
                FileDownloader.saveBase64(audioPath, (String) tamp.get("base64Str"));
                args.put("audioPath", audioPath);
                break;
            case "scalePhoto":
                args.put("scaledBase64", ImageUtils.scaleBase64((String) tamp.get("base64Str")));
                break;
        }
        return hash2Writable(writableMap, args);
    }


    /**
     * Copies each key to the writable map as a string. A null value in the hash is put as null.
     */
    private WritableMap hash2Writable(WritableMap writableMap, HashMap<String, String> hash) {
        List<String> list = new ArrayList(hash.keySet());
        for (String key : list) {
            writableMap.putString(key, hash.get(key));
        }
        return writableMap;
    }


    //关闭当前RN页面
    @ReactMethod
    public void finishReactActivity() {
        Activity activity2 = getCurrentActivity();
        if (activity2 != null) {
            activity2.finish();
        }
    }

    /**
     * 互联网复诊获取调用参数
     */
    public static String getNetRevisitForInvoke() {
        LoginDto dto = DataCache.getInstance().getCurrentUser();

        Parameters parameters = new Parameters();
        parameters.setHospitalNo("" + dto.getOpenHospitalInfo().getHospitalNo());
        parameters.setAppCode("2");
        parameters.setServiceCode("10049");
        ListFurthConsult item = DataCache.getInstance().getNetRevisit();
        if (item != null)
            parameters.setObjectId(item.getFurthConsultOrderId());
        return JSON.toJSONString(parameters);
    }

    /**
     * Rejects right away, with an empty error code, when there is no activity. Otherwise the
     * permission and scanner work runs on the UI thread through CameraPermissionTask, which gets
     * this module to reach mPromise.
     */
    @ReactMethod
    @SuppressLint("CheckResult")
    public void startQrcodeScanner(Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject("", "Activity don't exist");
            return;
        }
        this.mPromise = promise;
        activity.runOnUiThread(new CameraPermissionTask(this, activity));
    }
    /**
     * 发送处方消息
     */
    private void sendMedicine(LoginDto dto, String jsonObjText) {
        try {
            if (!StringUtils.isEmpty(jsonObjText)) {

                JSONObject object = new JSONObject(jsonObjText);
                switch (object.getString("conversationType")) {
                    //发起会话
                    case "0":
                        ListFurthConsult consult = new Gson().fromJson(object.getString("netRevisit"), ListFurthConsult.class);
                        // The unread count is cleared only on this parsed copy; the copy is not
                        // saved back to DataCache here.
                        consult.setUnread("0");//把小红点去掉
                        String Sex = "";
                        if (consult.getSex().equals("2")) {
                            Sex = "女";
                        } else {
                            Sex = "男";
                        }
                        String title = consult.getPatientName() +
                                "," + Sex + "," + consult.getAge();
                        RongIM.getInstance().startConversation(BaseApplication.instance, Conversation.ConversationType.PRIVATE, consult.getpUserId(), title);

                        com.alibaba.fastjson.JSONObject message = new com.alibaba.fastjson.JSONObject();
                        message.put("content", object.getString("params"));
                        message.put("extra", ConsultMessageUtils.buildExtra(dto, consult));
                        message.put("senderUserInfo", ConsultMessageUtils.buildSenderUserInfo(dto.getUserId(), dto.getRealName()));
                        PrescribeMessage prescribeMessage = new PrescribeMessage(message.toJSONString().getBytes());
                        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, consult.getpUserId(), prescribeMessage, null, null, null);
                        break;
                    //直接发送
                    case "1":
                        // Only "1" closes the page before the send. The page is closed first, and
                        // justSendMedicineMsg then parses the same text again.
                        String isBackToNative = object.getString("isBackToNative");
                        if(!StringUtils.isEmpty(isBackToNative)){
                            if (isBackToNative.equals("1")) {
                                if (getCurrentActivity() != null) {
                                    getCurrentActivity().finish();
                                }
                            }
                        }
                        justSendMedicineMsg(dto, jsonObjText);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 直接发送处方消息
     */
    private void justSendMedicineMsg(LoginDto dto, String jsonObjText) {
        try {
            if (!StringUtils.isEmpty(jsonObjText)) {
                JSONObject object = new JSONObject(jsonObjText);
                ListFurthConsult consult = new Gson().fromJson(object.getString("netRevisit"), ListFurthConsult.class);
                com.alibaba.fastjson.JSONObject message = new com.alibaba.fastjson.JSONObject();
                String params = object.getString("params");
                message.put("content", params);
                PrescribeMessageContent messageContent = new Gson().fromJson(params, PrescribeMessageContent.class);
                if(messageContent != null){
                    if(!StringUtils.isEmpty(messageContent.getMessageId())){
                        int messageId = Integer.parseInt(messageContent.getMessageId());
                        int[] ids = new int[1];
                        ids[0] = messageId;
                        RongIM.getInstance().getRongIMClient().deleteMessages(ids);
                    }
                }
                // The same extra is written to preferences as well as into the message, so later
                // sends reuse the extra for this consultation.
                PreferenceHelper.getInstance().put("serve_extra", ConsultMessageUtils.buildExtra(dto, consult));
                message.put("extra", ConsultMessageUtils.buildExtra(dto, consult));
                message.put("senderUserInfo", ConsultMessageUtils.buildSenderUserInfo(dto.getUserId(), dto.getRealName()));
                PrescribeMessage prescribeMessage = new PrescribeMessage(message.toJSONString().getBytes());
                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, consult.getpUserId(), prescribeMessage, null, null, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 互联网复诊 发送病情报告
     */
    private void sendNRMedicalrecord(LoginDto dto, String jsonObjText) {
        try {
            if (!StringUtils.isEmpty(jsonObjText)) {
                JSONObject object = new JSONObject(jsonObjText);
                ListFurthConsult consult = DataCache.getInstance().getNetRevisit();
                consult.setMrStatus(object.getString("status"));
                consult.setMedicalRecordId(object.getString("medicalRecordId"));//病历ID
                DataCache.getInstance().saveNetRevisit(consult);//缓存复诊信息
                com.alibaba.fastjson.JSONObject message = new com.alibaba.fastjson.JSONObject();
                message.put("content", jsonObjText);
                message.put("extra", ConsultMessageUtils.buildExtra(dto));
                message.put("senderUserInfo", ConsultMessageUtils.buildSenderUserInfo(dto.getUserId(), dto.getRealName()));
                WMedicalReMsgContent msgContent = new Gson().fromJson(jsonObjText, WMedicalReMsgContent.class);
                if(msgContent != null){
                    if(!StringUtils.isEmpty(msgContent.getMessageId())){
                        int messageId = Integer.parseInt(msgContent.getMessageId());
                        int[] ids = new int[1];
                        ids[0] = messageId;
                        RongIM.getInstance().getRongIMClient().deleteMessages(ids);
                    }
                }
                WMedicalReMsg medicalReMsg = new WMedicalReMsg(message.toJSONString().getBytes());
                // The id of the message just sent is stored under medicine_record_messageId;
                // sendNRequestrecord writes to the same key, so the last send of either kind wins.
                Message msg = RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, consult.getpUserId(), medicalReMsg, null, null, null);
                PreferenceHelper.getInstance().put("medicine_record_messageId",""+msg.getMessageId());
                // Posted after the send and before the page closes, so listeners already find the
                // new id in preferences.
                EventBus.getDefault().post(new BusEvent("sendmedicialreport", ""));
                if (getCurrentActivity() != null) {
                    getCurrentActivity().finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 互联网复诊 发送查询申请单
     */
    private void sendNRequestrecord(LoginDto dto, String jsonObjText) {
        try {
            if (!StringUtils.isEmpty(jsonObjText)) {
                JSONObject object = new JSONObject(jsonObjText);
                ListFurthConsult consult = DataCache.getInstance().getNetRevisit();
                // Saves the cached consultation back unchanged.
                DataCache.getInstance().saveNetRevisit(consult);//缓存复诊信息
                com.alibaba.fastjson.JSONObject message = new com.alibaba.fastjson.JSONObject();
                message.put("content", object.getString("responseData"));
                message.put("extra", ConsultMessageUtils.buildExtra(dto));
                message.put("senderUserInfo", ConsultMessageUtils.buildSenderUserInfo(dto.getUserId(), dto.getRealName()));
                ResponseData responseData = new Gson().fromJson(object.getString("responseData"), ResponseData.class);
                if(responseData != null){
                    if(!StringUtils.isEmpty(responseData.getSuveryMessageId())){
                        int messageId = Integer.parseInt(responseData.getSuveryMessageId());
                        int[] ids = new int[1];
                        ids[0] = messageId;
                        RongIM.getInstance().getRongIMClient().deleteMessages(ids);
                    }
                }
                SurveyReportMessage requestrecord = new SurveyReportMessage(message.toJSONString().getBytes());
                Message msg = RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, consult.getpUserId(), requestrecord, null, null, null);
                PreferenceHelper.getInstance().put("medicine_record_messageId",""+msg.getMessageId());
                if (getCurrentActivity() != null) {
                    getCurrentActivity().finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送常用语
     */
    private void sendCommonLanguage(LoginDto dto, String jsonObjText) throws JSONException {
            JSONObject object = new JSONObject(jsonObjText);
            if (!StringUtils.isEmpty(object.getString("phraseType"))){
                ListFurthConsult consult = DataCache.getInstance().getNetRevisit();
                JSONObject message = new JSONObject();
                //1 表示网络复诊常用语 2表示服务设置常用语
                switch (object.getString("phraseType")) {
                    case "1":
                        EventBus.getDefault().post(new BusEvent("sendcommonlanguage", object.getString("content")));
                    break;
                    //服务设置消息
                    case "2":
                        if(!StringUtils.isEmpty(object.getString("serviceCode"))) {
                            // The text is wrapped by buildTextContent with the tag "904" before
                            // sending.
                            message.put("content", ConsultMessageUtils.buildTextContent(object.getString("content"), "904"));
                            String toUserId = "";
                            String module = PreferenceHelper.getInstance().getString("servemodule");
                            // The recipient and extra depend on the module saved when the chat
                            // opened: the cached consultation's patient for a net revisit, or the
                            // saved hisuserid and consult_billid for a consult. Any other value
                            // leaves the recipient empty and adds no extra.
                            switch (module) {
                                case "servemodule_netrevisit":
                                    message.put("extra", ConsultMessageUtils.buildExtra(dto));
                                    toUserId = consult.getpUserId();
                                    break;
                                case "servemodule_consult":
                                    message.put("extra", ConsultMessageUtils.buildExtra(dto, PreferenceHelper.getInstance().getString("consult_billid")));
                                    toUserId = PreferenceHelper.getInstance().getString("hisuserid");
                                    break;
                            }
                            message.put("senderUserInfo", ConsultMessageUtils.buildSenderUserInfo(dto.getUserId(), dto.getRealName()));
                            // This branch builds the message with org.json, unlike the fastjson
                            // builders elsewhere; its toString gives the JSON that is turned into
                            // bytes.
                            TipsMessage tipsMessage = new TipsMessage(message.toString().getBytes());
                            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, toUserId, tipsMessage, null, null, null);
                            }
                        break;
                }

            }


    }

    /**
     * 判断当前任务中是否有多个Activity
     *
     * @return
     */
    public static boolean isAPPRunning() {
        ActivityManager am = (ActivityManager) BaseApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo task = taskList.get(0);
        String strTopPackageName = task.topActivity.getPackageName();
        String strTopClassName = task.topActivity.getClassName();
        String strBaseClassName = task.baseActivity.getClassName();
        return task.numActivities > 1;
    }

    /**
     * Does nothing for an empty jsonObjText. Otherwise it sets the bind status to "1" and copies
     * the account fields; a missing key throws before saving, so the cached user stays unchanged.
     * After saving, the BindFrom preference decides what follows: "2" stops, "1" logs in
     * automatically, and any other value goes on to sendRxMsg.
     */
    private void refresLoginDto(String action,String jsonObjText) {
        String type = PreferenceHelper.getInstance().getString("BindFrom");
        if (!TextUtils.isEmpty(jsonObjText)) {
            try {
                JSONObject object = new JSONObject(jsonObjText);
                LoginDto user = DataCache.getInstance().getCurrentUser();
                switch (action) {
                    case "bindEmrBack":
                        user.setBindEmrStatus("1");
                        // The account object is created only when missing, so fields already
                        // stored in it and not named in the JSON are kept.
                        if (user.getEmrAccountInfo() == null) {
                            user.setEmrAccountInfo(new EmrAccountInfo());
                        }
                        user.getEmrAccountInfo().setEmrAccount(object.getString("emrAccount"));
                        user.getEmrAccountInfo().setEmrUserId(object.getString("emrUserId"));
                        user.setRealName(object.getString("realName"));
                        user.setUserId(object.getString("userId"));
                        break;
                    case "bindHisBack":
                        user.setBindHisStatus("1");
                        if (user.getHisAccountInfo() == null) {
                            user.setHisAccountInfo(new HisAccountInfo());
                        }
                        user.getHisAccountInfo().setDeptCode(object.getString("deptCode"));
                        user.getHisAccountInfo().setDoctorId(object.getString("doctorId"));
                        user.getHisAccountInfo().setHisAccount(object.getString("hisAccount"));
                        user.setRealName(object.getString("realName"));
                        break;
                }
                DataCache.getInstance().saveCurrentUser(user);
                if (type.equals("2")) {
                    return;
                }

                if (type.equals("1")) {
                    //自动登录
                    PreferenceHelper.getInstance().put("is_login", "1");
                    Intent intent = new Intent(getCurrentActivity(), HomeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("loginDto", user);
                    intent.putExtras(bundle);
                    // FLAG_ACTIVITY_NEW_TASK is needed because mContext is an application context,
                    // not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    return;
                }
                // The arguments are passed by position: patient_home becomes type, is_patient_list
                // becomes home, and is_patient_type becomes pType. The bind action name is passed
                // as the event payload.
                sendRxMsg(PreferenceHelper.getInstance().getString("patient_home"),
                        PreferenceHelper.getInstance().getString("is_patient_list"),
                        PreferenceHelper.getInstance().getString(""),
                        PreferenceHelper.getInstance().getString("is_patient_type"),
                        action);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 根据来源和处方单状态发送后续处理事件
     */
    private void sendRxMsg(String type, String home, String sendTag, String pType, String jsonObjTex) {
        int eventType = -1;
        int event2Type = -1;
        switch (type) {
            // With type "0", home is ignored. The patient type alone chooses the first event, and
            // sendTag "1" adds event 6.
            case "0":
                switch (pType) {
                    case "1":
                        eventType = 2;
                        break;
                    case "2":
                        eventType = 3;
                        break;
                    case "3":
                        eventType = 4;
                        break;
                    case "4":
                        eventType = 5;
                        break;
                }
                switch (sendTag) {
                    case "0":
                        break;
                    case "1":
                        event2Type = 6;
                        break;
                }
                break;
            case "1":
                switch (home) {
                    case "0":
                        //什么都不需要操作
                        break;
                    case "1":
                        switch (pType) {
                            case "1":
                                eventType = 2;
                                break;
                            case "2":
                                eventType = 3;
                                break;
                            case "3":
                                eventType = 4;
                                break;
                            case "4":
                                eventType = 5;
                                break;
                        }
                        break;
                }
                event2Type = 6;
                break;
            case "2":
                // With type "2", the first event is chosen only when home is "1". sendTag still
                // decides event 6, as with type "0".
                switch (home) {
                    case "1":
                        switch (pType) {
                            case "1":
                                eventType = 2;
                                break;
                            case "2":
                                eventType = 3;
                                break;
                            case "3":
                                eventType = 4;
                                break;
                            case "4":
                                eventType = 5;
                                break;
                        }
                        break;
                }
                switch (sendTag) {
                    case "0":
                        break;
                    case "1":
                        event2Type = 6;
                        break;
                }
                break;
        }

        // The event carrying the bind action is always posted before event 6.
        if (eventType > 0) {
            EventBus.getDefault().post(new IndexedValue(eventType, jsonObjTex));
        }

        if (event2Type > 0) {
            EventBus.getDefault().post(new IndexedValue(event2Type, ""));
        }
    }

    //base64str转成string
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String decodeDicFromBase64String(String base64String) {
        byte[] data = Base64.decode(base64String, Base64.DEFAULT);
        try {
            String res = new String(data, "UTF-8");
            return res;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }


}

/*
 * Exposes methods that pages in the WebView call from JavaScript. Each call either shows feedback
 * such as a toast or dialog, or packs the page's input into a Bundle or CommonParams and starts a
 * task Runnable on a new thread stored in SignetCossApiActivity.workThread. Methods marked
 * @JavascriptInterface run on the WebView's bridge thread, not the main thread, so work leaves
 * through threads or handler messages. Each call replaces the shared workThread reference without
 * stopping an earlier thread, which keeps running.
 */
package cn.org.bjca.signet.coss.component.core.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import cn.org.bjca.signet.coss.component.core.activity.SignetCossApiActivity;
import cn.org.bjca.signet.coss.component.core.bean.params.ConfirmIdPageInfoBean;
import cn.org.bjca.signet.coss.component.core.bean.params.ParamEnterActiveDevice;
import cn.org.bjca.signet.coss.component.core.bean.params.ParamUserActiveDevice;
import cn.org.bjca.signet.coss.component.core.callback.SignetBaseCallBack;
import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.common.CossJsCallback;
import cn.org.bjca.signet.coss.component.core.callback.StatusConstants;
import cn.org.bjca.signet.coss.component.core.enums.IdCardType;
import cn.org.bjca.signet.coss.component.core.task.ActiveUserRunnable;
import cn.org.bjca.signet.coss.component.core.task.DeviceActiveRunnable;
import cn.org.bjca.signet.coss.component.core.task.EnterpriseActiveRunnable;
import cn.org.bjca.signet.coss.component.core.task.InputMobileRunnable;
import cn.org.bjca.signet.coss.component.core.task.ReactiveRunnable;
import cn.org.bjca.signet.coss.component.core.task.SubmitIdInfoRunnable;
import cn.org.bjca.signet.coss.component.core.utils.DialogUtils;
import cn.org.bjca.signet.coss.component.core.utils.JsonUtil;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;

public class JsBridge implements StatusConstants.BundleKeys, CossJsCallback {
    /**
     * Must be an Activity, because signSettingBack casts it to change orientation; the tasks and
     * dialogs also receive it.
     */
    private Context context;
    private WebView webView;
    private SignetBaseCallBack callBack;
    /**
     * Target of every message sent here; it is also handed to each task runnable except
     * ReactiveRunnable, which gets only the context.
     */
    private Handler handler;

    private JsBridge() {}

    public JsBridge(Context context, WebView webView, SignetBaseCallBack callBack, Handler handler) {
        this.context = context;
        this.webView = webView;
        this.callBack = callBack;
        this.handler = handler;
    }

    @Override
    public void startOperation() {
        // CossMessageHandler maps 2024 to activity.showIdentityPage(), so the start step runs on
        // that handler's thread, not this one.
        MessageDispatcher.sendMessage(2024, null, handler);
    }

    /**
     * The raw JSON goes to ActiveUserRunnable without being parsed here.
     */
    @Override
    @JavascriptInterface
    public void activeUser(String json) {
        SignetCossApiActivity.workThread = new Thread(new ActiveUserRunnable(context, handler, json));
        SignetCossApiActivity.workThread.start();
    }

    @Override
    @JavascriptInterface
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    @JavascriptInterface
    public void alertWarnig(String msg) {
    	DialogUtils.showTypedDialog(context,msg,handler,DialogUtils.DialogType.TYPE_TIP);
    }

    @Override
    @JavascriptInterface
    public void reactive() {
    	SignetCossApiActivity.workThread = new Thread(new ReactiveRunnable(context));
    	SignetCossApiActivity.workThread.start();
    }

    @Override
    @JavascriptInterface
    public void onSubmitIDInfo(String json) {
    	
        // Only non-empty json refreshes the name, card number and period in
        // CommonParams.idInfoParams. On empty input the submit still runs, using whatever
        // idInfoParams already holds.
        if (StringUtils.isEmpty(json) == false) {
            ConfirmIdPageInfoBean confirmidpageinfobean = JsonUtil.fromJson(json, ConfirmIdPageInfoBean.class);
            CommonParams.idInfoParams.put("USER_NAME",confirmidpageinfobean.getName());
            CommonParams.idInfoParams.put("USER_ID_CARD_NUMBER",confirmidpageinfobean.getCardNum());
            CommonParams.idInfoParams.put("USER_ID_CARD_PERIOD",confirmidpageinfobean.getPeriod());
            SignetCossApiActivity.workThread = new Thread(new SubmitIdInfoRunnable(context, handler));
            SignetCossApiActivity.workThread.start();
        }else{//处理未填写空白信息
        	SignetCossApiActivity.workThread = new Thread(new SubmitIdInfoRunnable(context, handler));
        	SignetCossApiActivity.workThread.start();
        }
    }

    @Override
    @JavascriptInterface
    public void inputNumber(String userMobile) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_USER_MOBILE", userMobile);
        // The mobile number goes both to the task's bundle and to CommonParams.resultParams.
        CommonParams.resultParams.put("USER_MOBILE", userMobile);
        SignetCossApiActivity.workThread = new Thread(new InputMobileRunnable(context, handler, bundle));
        SignetCossApiActivity.workThread.start();
    }

    /**
     * Only a landscape request is turned back to portrait; any other orientation is left as it is.
     * Code 2115 then takes the user-cancel path in CossMessageHandler, which reports 0x11000001,
     * marks a local certificate's update as failed and finishes.
     */
    @Override
    @JavascriptInterface
    public void signSettingBack(){
        //切换竖屏
        if(((Activity)context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //返回
        MessageDispatcher.sendMessage(2115,null,handler);
    }

    @Override
    @JavascriptInterface
    public void userActiveDevice(String data){
        ParamUserActiveDevice userActiveDeviceInfo= JsonUtil.fromJson(data, ParamUserActiveDevice.class);

        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_USER_NAME",userActiveDeviceInfo.getName());
        bundle.putString("BUNDLE_KEY_USER_CARDNUMBER",userActiveDeviceInfo.getIdCardNumber());
        // The card type is the fixed literal "SF", while enterpriseActiveDevice uses
        // IdCardType.SF.toString().
        bundle.putString("BUNDLE_KEY_CARD_TYPE", "SF");

        // REQ_CODE in resultParams picks the task: 2203 goes to DeviceActiveRunnable, and any
        // other value goes to EnterpriseActiveRunnable with a bundle that has no
        // BUNDLE_KEY_ENTER_ORG. A missing REQ_CODE becomes "null", and parseInt then throws on the
        // bridge thread.
        if(Integer.parseInt(String.valueOf(CommonParams.resultParams.get("REQ_CODE")))==2203){
            SignetCossApiActivity.workThread=new Thread(new DeviceActiveRunnable(context, handler, bundle));
            SignetCossApiActivity.workThread.start();
        }else{
            SignetCossApiActivity.workThread = new Thread(new EnterpriseActiveRunnable(context, handler, bundle));
            SignetCossApiActivity.workThread.start();
        }
    }

    @Override
    @JavascriptInterface
    public void enterpriseActiveDevice(String data){
        // Unlike userActiveDevice, this always starts EnterpriseActiveRunnable and adds the
        // organization from getORG to the bundle.
        ParamEnterActiveDevice enterActiveDeviceInfo=JsonUtil.fromJson(data, ParamEnterActiveDevice.class);
        Bundle bundle=new Bundle();
        bundle.putString("BUNDLE_KEY_USER_NAME",enterActiveDeviceInfo.getName());
        bundle.putString("BUNDLE_KEY_USER_CARDNUMBER",enterActiveDeviceInfo.getIdCard());
        bundle.putString("BUNDLE_KEY_CARD_TYPE", IdCardType.SF.toString());
        bundle.putString("BUNDLE_KEY_ENTER_ORG", enterActiveDeviceInfo.getORG());
        //激活
        SignetCossApiActivity.workThread = new Thread(new EnterpriseActiveRunnable(context, handler, bundle));
        SignetCossApiActivity.workThread.start();
    }

}

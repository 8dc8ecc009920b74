/*
 * Connects the Getui push SDK to the app. initPush starts the SDK and its intent service,
 * registerDevice saves the client id and tags the device with the push topic, and
 * handleTransmitMessage routes a JSON payload by its type field. Types 18 and 35 are saved to
 * preferences under push_launcher, pushMsg and flavor_rnmodule. When no task of the app is
 * running, any non-empty type relaunches the app; otherwise the current activity is sent to the
 * launch action. Each transmit message is acknowledged to Getui at the end.
 */
package app.push.getui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.config.PushConstants;
import app.utils.IntentHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.landatro.mobilemrb.getui.service.GeTuiIntentService;
import com.landatro.mobilemrb.getui.service.GeTuiService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.List;

public class GeTuiPush {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static GeTuiPush instance;

    public static GeTuiPush getInstance(){
        if(instance == null){
            instance = new GeTuiPush();
        }
        return instance;
    }

    public void launchApp(Context context, String packageName) {
        // 根据包名唤醒主进程
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        launchIntent.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(launchIntent);
    }

    // 保存个推 clientid 并设置推送标签
    public void registerDevice(Context context, String clientid) {
        // A single tag, the shared push topic, is applied to the device.
        Tag[] tags = new Tag[1];
        Tag tag = new Tag();
        tag.setName(PushConstants.PUSH_TOPIC);
        tags[0] = tag;
        // Stored under the same key the Xiaomi path uses, so whichever registers last wins.
        PreferenceHelper.getInstance().put("pushDeviceToken", clientid);
        // The current time in milliseconds is passed as the request's serial string.
        PushManager.getInstance().setTag(context, tags, System.currentTimeMillis() + "");
        LogUtils.log("个推注册成功：" + clientid);
    }

    public void handleTransmitMessage(Context context, GTTransmitMessage gtTransmitMessage){
        // The payload bytes are decoded with the platform default charset and parsed as a JSON
        // object; type is read as a string, so a numeric 18 becomes "18".
        String content = new String(gtTransmitMessage.getPayload());
        Log.e("个推通知栏点击标记--remarkPush", content);
        JSONObject jsonObject = JSON.parseObject(content);
        String type = jsonObject.getString("type");
        boolean isAppOnTop = isAppOnTop(context, context.getPackageName());
        // Background path: an unknown non-empty type still relaunches the app but saves nothing,
        // and an empty type does neither.
        if(!isAppOnTop){
            if(!StringUtils.isEmpty(type)){
                Log.e("MI-PUSH--主进程失活","" + content);
                switch (type){
                    case "18":
                        savePushInfo(content,"CricitalVlue");
                        break;
                    case "35":
                        savePushInfo(content,"MobileConsultPush");
                        break;
                }
                //保存推送数据后唤起主进程
                launchApp(context, context.getPackageName());
            }
        }else{
            // Foreground path: the message is delivered through whichever activity the base
            // application currently records.
            Activity activity = BaseApplication.currentActivity;
            if(StringUtils.isEmpty(type) || activity == null){
                Log.e("MI-PUSH--主进程活跃中异常","" + content);
            }else{
                // Stays empty for any type other than "18" or "35", in which case no activity is
                // started.
                String action = "";
                switch (type){
                    case "18":
                        // Both handled types open the same launch action and differ only in the
                        // module name saved.
                        action = IntentHelper.getLaunchAction(context.getPackageName());
                        savePushInfo(content,"CricitalVlue");
                        break;
                    case "35":
                        action = IntentHelper.getLaunchAction(context.getPackageName());
                        savePushInfo(content,"MobileConsultPush");
                        break;
                }
                if(!StringUtils.isEmpty(action)){
                    Intent startNoteMgr = new Intent(action);
                    startNoteMgr.addCategory(Intent.CATEGORY_DEFAULT);
                    activity.startActivity(startNoteMgr);
                }
            }
        }

        //第三方回执调用接口
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        // Feedback is sent for every message, whichever branch ran above.
        PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
    }

    /**
     * Overwrites any earlier pending push, so only the latest content and module name are kept;
     * push_launcher is set to true on every call.
     */
    private void savePushInfo(String content,String flavor_rnmodule){
        PreferenceHelper.getInstance().put("push_launcher",true);
        PreferenceHelper.getInstance().put("pushMsg", content);
        if(!StringUtils.isEmpty(flavor_rnmodule)){
            PreferenceHelper.getInstance().put("flavor_rnmodule", flavor_rnmodule);
        }
    }

    public void initPush(Context context){
        // SDK初始化
        PushManager.getInstance().initialize(context, GeTuiService.class);
        // 注册个推消息接收回调
        PushManager.getInstance().registerPushIntentService(context, GeTuiIntentService.class);
    }

    /**
     * Returns true when the front task, or any of the up to 20 running tasks returned, has its top
     * activity in pckName; an empty list gives false.
     */
    public static boolean isAppOnTop(Context context, String pckName){
        ActivityManager activityManager = (ActivityManager)context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager
                .getRunningTasks(20);
        if(!appProcesses.isEmpty() && appProcesses.get(0).topActivity.getPackageName().equals(pckName)){
            return true;
        }
        for (ActivityManager.RunningTaskInfo appProcess : appProcesses) {
            if (appProcess.topActivity.getPackageName().equals(pckName)) {
                return true;
            }
        }
        return false;
    }
}

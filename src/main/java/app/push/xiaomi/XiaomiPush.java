/*
 * Connects Xiaomi push to the app. initPush registers with the push service, registerDevice stores
 * the registration id and subscribes to the shared push topic, and handleMessage routes a JSON
 * message by its type field as the Getui handler does. Types 18 and 35 save the message and a
 * module name to preferences. In the background any non-empty type relaunches the app; in the
 * foreground the current activity is sent to the launch action. The static helpers for topics,
 * launching and the task check can be used without an instance.
 */
package app.push.xiaomi;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.config.PushConstants;
import app.utils.IntentHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.StringUtils;

import java.util.List;

public class XiaomiPush {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static XiaomiPush instance;

    public static XiaomiPush getInstance(){
        if(instance == null){
            instance = new XiaomiPush();
        }
        return instance;
    }

    public void registerDevice(Context context){
        String regId = MiPushClient.getRegId(context);
        // Stored under the same key the Getui path uses, so whichever registers last wins.
        PreferenceHelper.getInstance().put("pushDeviceToken", regId);
        // subscribeTopic skips the subscribe call when the topic is already listed.
        subscribeTopic(context, PushConstants.PUSH_TOPIC, null);
    }

    public void initPush(Context context) {
        MiPushClient.registerPush(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
    }

    public void handleMessage(Context context,String message){
        Log.e("MI-PUSH--remarkPush", message);
        // The whole message string is parsed as JSON; type is read as a string, so a numeric 35
        // becomes "35".
        JSONObject jsonObject = JSON.parseObject(message);
        String type = jsonObject.getString("type");
        boolean isAppOnTop = isAppOnTop(context, context.getPackageName());
        // Background path: an unknown non-empty type still relaunches the app but saves nothing,
        // and an empty type does neither.
        if(!isAppOnTop){
            if(!StringUtils.isEmpty(type)){
                Log.e("MI-PUSH--主进程失活","" + message);
                switch (type){
                    case "18":
                        savePushInfo(message,"CricitalVlue");
                        break;
                    case "35":
                        savePushInfo(message,"MobileConsultPush");
                        break;
                }
                //保存推送数据后唤起主进程
                launchApp(context, context.getPackageName());
            }
        }else{
            Activity activity = BaseApplication.currentActivity;
            // Returns before any activity is started when the type is empty or no current activity
            // is recorded.
            if(StringUtils.isEmpty(type) || activity == null){
                Log.e("MI-PUSH--主进程活跃中异常","" + message);
                return;
            }
            String action = "";
            // Both handled types open the same launch action and differ only in the module name
            // saved.
            switch (type){
                case "18":
                    action = IntentHelper.getLaunchAction(context.getPackageName());
                    savePushInfo(message,"CricitalVlue");
                    break;
                case "35":
                    action = IntentHelper.getLaunchAction(context.getPackageName());
                    savePushInfo(message,"MobileConsultPush");
                    break;
                default:
                    // Any other type returns here, so the action is never empty when the intent is
                    // built below.
                    return;
            }
            Intent startNoteMgr = new Intent(action);
            startNoteMgr.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivity(startNoteMgr);
        }
    }

    /**
     * Overwrites any earlier pending push, so only the latest content and module name are kept;
     * push_launcher is set to true on every call.
     */
    private void savePushInfo(String content,String flavor_rnmodule){
        PreferenceHelper.getInstance().put("push_launcher", true);
        PreferenceHelper.getInstance().put("pushMsg", content);
        if(!StringUtils.isEmpty(flavor_rnmodule)){
            PreferenceHelper.getInstance().put("flavor_rnmodule", flavor_rnmodule);
        }
    }

    // 获取已订阅的主题列表
    public static List<String> getTopics(Context context){
        return MiPushClient.getAllTopic(context);
    }

    /**
     * Calls subscribe only when the topic is not already in the list. A null or empty list counts as no
     * subscriptions. The messages are logged right after the call, whatever its outcome.
     */
    public static void subscribeTopic(Context context, String topic, String alias) {
        List<String> topics = XiaomiPush.getTopics(context);
        if(topics == null || topics.size() == 0){
            MiPushClient.subscribe(context, topic, alias);
            LogUtils.log("MU-PUSH-小米主题订阅成功：" + topic);
        }else{
            if(topics.contains(topic)){
                LogUtils.log("MU-PUSH-小米主题订阅已存在：");
            }else{
                MiPushClient.subscribe(context, topic, alias);
                LogUtils.log("MU-PUSH-小米主题重新订阅成功：" + topic);
            }
        }
    }

    /**
     * Starts the package's launch activity from the given context, bringing up the main process.
     */
    public static void launchApp(Context context, String pkgName) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        launchIntent.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(launchIntent);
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

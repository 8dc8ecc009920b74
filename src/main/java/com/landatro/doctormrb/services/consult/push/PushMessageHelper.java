/*
 * Routes a Rong push notification click and turns push text into a notice string. handleClick
 * picks a HomeActivity intent from the stored "servemodule" preference. If isPackageOnTop finds
 * the app among recent tasks, it starts that intent through BaseApplication.context; otherwise
 * launchApp starts the app's launcher entry. getTipMessage uses isJsonString, then maps the JSON
 * "type" code to a fixed message. All methods are static and share no state.
 */
package com.landatro.doctormrb.services.consult.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.landatro.doctormrb.ui.main.HomeActivity;
import com.zhuxing.baseframe.BaseApplication;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.push.notification.PushNotificationMessage;

import java.util.List;

public class PushMessageHelper {

    /**
     * 推送消息点击：应用在前台时跳转首页，否则启动App
     *
     * @param message
     */
    public static void handleClick(PushNotificationMessage message, Context context) {
        try {
            Intent intent = null;
            // Each listed module maps to HomeActivity; any other value leaves intent null, so the
            // foreground branch starts nothing. A null string in a switch throws
            // NullPointerException, which the catch below logs.
            switch (PreferenceHelper.getInstance().getString("servemodule")) {
                case "servemodule_consult":
                case "servemodule_fragmentconsult":
                    intent = new Intent(context, HomeActivity.class);
                    break;
                case "servemodule_case_disscuss":
                    intent = new Intent(context, HomeActivity.class);
                    break;
                case "servemodule_netrevisit":
                    intent = new Intent(context, HomeActivity.class);
                    break;

            }
            if (isPackageOnTop("com.landatro.doctormrb.beizhong", context)) {
                if (BaseApplication.context != null && intent != null) {
                    // BaseApplication.context is not an Activity, and Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.context.startActivity(intent);
                }
            } else {
                launchApp(context);
            }
        } catch (Exception e) {
            Log.e("融云推送-点击异常", e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when fastjson parses str as an object. Null or empty input returns false
     * without parsing, and only JSONException is caught, so other runtime exceptions still
     * propagate.
     */
    public static boolean isJsonString(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        boolean ok = false;
        try {
            JSON.parseObject(str);
            ok = true;
        } catch (JSONException e) {
            ok = false;
        }
        return ok;
    }

    /**
     * 判断当前程序是否在前台运行，判定最近20个任务中是否包含该packageName的App
     *
     * @param packageName 对应的包名
     * @param context
     * @return
     */
    public static boolean isPackageOnTop(String packageName, Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(20);//获取最近的20个任务
        //最近运行的任务在此list的最前面，索引号为0，如果在手机上停留时间最长的任务，放在list的末尾
        // No task of this app (its process was started for the push alone): not on top.
        if (runningTaskInfos.isEmpty()) return false;
        // Checks the most recent task first, then scans every returned task again, including index
        // 0. It returns true if any of up to 20 recent tasks has a top activity from packageName,
        // so "on top" here means "among recent tasks", not strictly foreground.
        ActivityManager.RunningTaskInfo indexInfo = runningTaskInfos.get(0);
        if (indexInfo.topActivity.getPackageName().equals(packageName)) {
            return true;
        } else {
            for (ActivityManager.RunningTaskInfo info : runningTaskInfos) {
                if (info.topActivity.getPackageName().equals(packageName)) {
                    return true;
                }
            }
            return false;
        }


    }

    /**
     * 启动当前应用
     *
     * @param context
     */
    public static void launchApp(Context context) {
        context.getPackageManager();

        // Asks the package manager for this app's own launcher intent, which is null when no
        // launcher activity is declared.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        if (launchIntent != null) {
            context.startActivity(launchIntent);//如果intent不为空的话，才启动该Intent
        } else {
            Log.e("融云推送-点击异常", "launchIntent==null");
        }

    }

    /**
     * 获取推送消息显示提示信息
     *
     * @param textMessage
     * @return
     */
    public static String getTipMessage(String textMessage) {
        // The empty string is the result for non-JSON text, a missing or empty type, and any
        // unlisted code.
        String tipMessage = "";
        // contains("type") is a plain substring test on the raw text, so the parsed "type" may
        // still be null; the isEmpty check below covers that. Example: {"type":"31"} yields the
        // long-no-reply cancellation notice, and {"type":"20"} yields "".
        if (isJsonString(textMessage) && textMessage.contains("type")) {
            String type = JSON.parseObject(textMessage).getString("type");
            Log.e("融云推送-tipMessage", String.valueOf(type));
            if (!TextUtils.isEmpty(type))
                switch (type) {
                    case "11":
                        tipMessage = "医生已结束订单";
                        break;
                    case "12":
                        tipMessage = "由于医生无法回答您的问题，本次咨询已取消，如果您支付了费用，系统会为您自动退款";
                        break;
                    case "13":
                        tipMessage = "医生发起了电话";
                        break;
                    case "31":
                        tipMessage = "由于医生长时间未回复，本次咨询已取消，如果您支付了费用，系统会为您自动退款";
                        break;
                    case "32":
                        tipMessage = "咨询时间/条数已达上限，本次咨询完成。";
                        break;

                }

        }
        return tipMessage;

    }
}

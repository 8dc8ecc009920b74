/*
 * Sets up the IM SDK, swaps its default input extension for the consult one, and posts local
 * notifications for incoming chat messages. initRongCloud runs only in the main process or the
 * push process: it picks a push channel from the ROM type, initialises the SDK and registers the
 * custom message types and their templates. A static callback set through setServer waits for a
 * connected state: handleConnectionStatus fires it once and then clears it. showNotification reads
 * the stored service module to choose which screen a tap opens.
 */
package com.landatro.doctormrb.im.notify;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import androidx.core.app.NotificationCompat;

import com.landatro.doctormrb.rongcloud.main.CaseDiscussionActivity;
import com.landatro.doctormrb.rongcloud.server.RongServerCallback;
import com.landatro.doctormrb.services.consult.ConsultActivity;
import com.landatro.doctormrb.services.consult.DesignMessage.ReportMessage;
import com.landatro.doctormrb.services.consult.DesignMessage.ReportMessageProvider;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsItemProvider;
import com.landatro.doctormrb.services.consult.DesignMessage.TipsMessage;
import com.landatro.doctormrb.services.consult.DesignMessage.VisitItemProvider;
import com.landatro.doctormrb.services.consult.DesignMessage.VisitMessage;
import com.landatro.doctormrb.services.consult.DesignMessage.XieHeFormMessage;
import com.landatro.doctormrb.services.consult.DesignMessage.XieHeFormMessageProvider;
import com.landatro.doctormrb.services.consult.plugins.ConsultExtensionModule;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.PrescribeMessage;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.PrescribeMessageProvider;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.SurveyReportMessage;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.SurveyReportMessageProvider;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.WMedicalReMsg;
import com.landatro.doctormrb.services.netrevisit.DesignMessage.WMedicalReMsgProvider;
import com.landatro.doctormrb.services.netrevisit.NetReVisitActivity;
import com.landatro.doctormrb.services.piececonsult.PieceConsultActivity;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.RomUtils;

import io.rong.callkit.R;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.List;

public class RongCloudHelper {


    /**
     * Static slot shared by setServer, clearServer and handleConnectionStatus; it holds at most
     * one pending callback, and a later setServer call replaces an earlier one that has not fired.
     */
    public static RongServerCallback rongServer;


    public static void initRongCloud(Application application) {
        // The main process name equals the package name, so the SDK is set up in that process and
        // in the "io.rong.push" process only. Any other process skips everything; a null process
        // name also fails both checks.
        if (application.getApplicationInfo().packageName.equals(getCurrentProcessName(application.getApplicationContext()))
                || "io.rong.push".equals(getCurrentProcessName(application.getApplicationContext()))) {
            PushConfig.Builder builder = new PushConfig.Builder();
            // Only the two listed ROM types get a push config; any other ROM reaches init with no
            // push config set here.
            switch (RomUtils.getRomType()){
                case "sys_miui":
                    RongPushClient.setPushConfig(builder.enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY").build());
                    break;
                case "sys_emui":
                    RongPushClient.setPushConfig(builder.enableHWPush(true).build());
                    break;
            }
            // The getInstance calls below come after init, so registration works on the SDK
            // initialised here.
            RongIM.init(application, "YOUR_RONG_APP_KEY");
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            //register message
            RongIM.getInstance().registerMessageType(VisitMessage.class);
            RongIM.getInstance().registerMessageType(ReportMessage.class);
            RongIM.getInstance().registerMessageType(TipsMessage.class);
            RongIM.getInstance().registerMessageType(PrescribeMessage.class);
            RongIM.getInstance().registerMessageType(XieHeFormMessage.class);
            RongIM.getInstance().registerMessageType(WMedicalReMsg.class);
            RongIM.getInstance().registerMessageType(SurveyReportMessage.class);
            //register message provider
            RongIM.getInstance().registerMessageTemplate(new VisitItemProvider());
            RongIM.getInstance().registerMessageTemplate(new ReportMessageProvider());
            RongIM.getInstance().registerMessageTemplate(new TipsItemProvider());
            RongIM.getInstance().registerMessageTemplate(new PrescribeMessageProvider());
            RongIM.getInstance().registerMessageTemplate(new XieHeFormMessageProvider());
            RongIM.getInstance().registerMessageTemplate(new WMedicalReMsgProvider());
            RongIM.getInstance().registerMessageTemplate(new SurveyReportMessageProvider());
        }
    }

    /**
     * Removes the first module that is a DefaultExtensionModule (a subclass also matches) and puts
     * the consult module in its place. If the list is null or holds no default module, nothing is
     * registered. A second call therefore finds no default and does not add the consult module
     * twice.
     */
    public static void replaceDefaultExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                //获取融云默认的module使其失效，替换我们自己的module
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ConsultExtensionModule());
            }
        }
    }


    //消息监听器
    public static void setReceiveListener(){
        // Each call installs a fresh listener object; the listener decides whether a message
        // becomes a local notification.
        RongIM.getInstance().setOnReceiveMessageListener(new RongMessageListener());
    }

    /**
     * The callback stays here until handleConnectionStatus sees a connected state.
     */
    public static void setServer(RongServerCallback server){
        rongServer = server;
    }

    public static void clearServer(){
        if(rongServer!=null){
            rongServer = null;
        }
    }

    //本地通知
    public static void showNotification(Context context, String title, String text) {
        // Any exception is caught and printed, so a failure means only that no notification
        // appears.
        try {
            Intent intent = null;
            NotificationManager notifyManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder noti = new NotificationCompat.Builder(context);
            noti.setContentTitle(title);
            noti.setContentText(text);
            noti.setTicker("示例应用");
            noti.setWhen(System.currentTimeMillis());
            noti.setPriority(Notification.PRIORITY_DEFAULT);
            noti.setAutoCancel(true);
            noti.setOngoing(false);
            noti.setDefaults(Notification.DEFAULT_SOUND);
            noti.setSmallIcon(R.drawable.ic_launcher);
            // "servemodule" picks the screen a tap opens; a null value is mapped to "" so the
            // switch does not throw.
            String servemodule = PreferenceHelper.getInstance().getString("servemodule");
            String field = PreferenceHelper.getInstance().getString("HealthServiceCode");
            switch (servemodule == null ? "" : servemodule){
                case "servemodule_case_disscuss":
                    //病历讨论
                    intent = new Intent(context, CaseDiscussionActivity.class);
                    break;
                case "servemodule_consult":
                    //会诊
                    PreferenceHelper.getInstance().putString("HealthServiceCode", field);
                    intent = new Intent(context, ConsultActivity.class);
                    break;
                case "servemodule_fragmentconsult":
                    //片段会诊
                    intent = new Intent(context, PieceConsultActivity.class);
                    break;
                case "servemodule_netrevisit":
                    //网络复诊
                    intent = new Intent(context, NetReVisitActivity.class);
                    break;
            }
            // With an unknown or missing module there is no content intent; the notification is
            // still posted, but a tap only dismisses it.
            if (intent != null) {
                noti.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
            }
            // Android 8.0 及以上需要通知渠道
            if (Build.VERSION.SDK_INT >= 26) {
                String channelId = "com.example.doctorapp.notify";
                String channelName = "com.example.doctorapp.notify";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                notifyManager.createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
                noti.setChannelId(channelId);
            }
            Notification notification = noti.build();
            // The fixed id 1 makes each new notification replace the previous one, so only the
            // latest message stays in the shade.
            notifyManager.notify(1, notification);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Finds the current pid in the running process list and returns its name, or null if the pid
     * is not listed.
     */
    private static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Acts only when the state is CONNECTED. A pending callback then gets onConnected and is
     * cleared, so it fires at most once for each setServer call.
     */
    public static void handleConnectionStatus(boolean gotoIM){
        ConnectionStatus currentStatus = RongIM.getInstance().getCurrentConnectionStatus();
        if(currentStatus!=null
                && !currentStatus.equals(ConnectionStatus.DISCONNECTED)
                && currentStatus.equals(ConnectionStatus.CONNECTED)){
            if(rongServer!=null){
                rongServer.onConnected();
                clearServer();
            }
        }
    }

}

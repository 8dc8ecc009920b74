/*
 * Handles download-result messages for UpdateVersionService on the thread whose Looper was current
 * when it was created, reading and writing the service's fields directly. Message 0 builds a
 * notification that opens the downloaded APK for install, and message 1 marks the existing
 * notification as failed. Both clear the downloading flag and stop the service.
 */
package com.landatro.doctormrb.untils;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.core.base.config.AppConfig;

import com.zhuxing.baseframe.utils.ResUtils;

import io.rong.imkit.R;

class UpdateHandler extends Handler {
    final UpdateVersionService service;

    UpdateHandler(UpdateVersionService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(
                            service.context,
                            AppConfig.APPLICATION_ID + ".UpdateAppProvider",
                            service.apkFile);
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(service.apkFile), "application/vnd.android.package-archive");
                }
                // The PendingIntent is stored on the service before the builder below, so
                // setContentIntent can read it.
                service.pendingIntent = PendingIntent.getActivity(service, 0, intent, 0);
                service.requestNotificationPermission(3);
                Notification.Builder notiBuilder = new Notification.Builder(service.context)
                        .setSmallIcon(com.landatro.doctormrb.beizhong.R.mipmap.app_icon)
                        .setContentTitle(ResUtils.getString(R.string.app_name))
                        .setContentText("下载完成,请点击安装")
                        .setContentIntent(service.pendingIntent);
                service.setFullScreenIntentForNotification(notiBuilder);
                service.notification = notiBuilder.build();
                service.notificationManager.notify(0, service.notification);//发通知
                service.stopService(service.serviceIntent);
                service.downloading = false;
                // Returning here skips the stopService call after the switch, which this case has
                // already made.
                return;
            case 1:
                // This case writes into service.notification, so a notification must already exist
                // when a failure message arrives.
                service.notification.tickerText = "\u4e0b\u8f7d\u5931\u8d25";
                service.notificationManager.notify(0, service.notification);//发通知
                service.stopSelf();
                service.downloading = false;
                break;
        }
        // Reached by case 1 and by any other what value; for other values this call is the only
        // effect.
        service.stopService(service.serviceIntent);
    }
}

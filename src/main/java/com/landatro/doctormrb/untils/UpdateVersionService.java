/*
 * Runs one APK download per start while no download is active. onStartCommand sets up a
 * notification channel and a notice, picks the target file, then copies the URL's stream to it on
 * a background thread and signals the outcome through UpdateHandler. The fields hold the state
 * that the handler and the two helper methods share. While the downloading flag is set, further
 * start commands return at once.
 */
package com.landatro.doctormrb.untils;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.landatro.doctormrb.beizhong.R;
import com.zhuxing.baseframe.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the new APK given in EXTRA_URL, showing a notification while it runs; UpdateHandler offers
 * the file for installation (what 0) or reports the failure (what 1).
 */
public class UpdateVersionService extends Service {
    public static final String EXTRA_URL = "url";
    private static final String CHANNEL = "app_update";
    Context context;
    File apkFile;
    PendingIntent pendingIntent;
    Notification notification;
    NotificationManager notificationManager;
    Intent serviceIntent;
    /**
     * Set before the worker thread starts, so repeated start commands cannot launch a second
     * concurrent download.
     */
    boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent would carry no URL, and a set flag means a download is already running.
        if (downloading || intent == null) {
            return START_NOT_STICKY;
        }
        downloading = true;
        context = this;
        serviceIntent = intent;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel-taking Builder constructor exists from API 26; older builders take no
        // channel id.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(this, CHANNEL) : new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists does not add a duplicate, so repeated
            // starts reuse the same channel.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        notification = builder.setSmallIcon(R.mipmap.app_icon).setContentTitle(getString(R.string.app_name)).setContentText("正在下载新版本").build();
        // Posting again with id 0 replaces this notice instead of adding another.
        notificationManager.notify(0, notification);
        // Uses internal storage when external storage is unavailable; FileOutputStream overwrites
        // any earlier update.apk.
        apkFile = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(), "update.apk");
        final String url = intent.getStringExtra(EXTRA_URL);
        final UpdateHandler handler = new UpdateHandler(this);
        new Thread(() -> {
            // try-with-resources closes both streams whether the copy succeeds or throws.
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                // Reached only when the copy loop ends without an exception.
                handler.sendEmptyMessage(0);
            } catch (Exception e) {
                // Any failure reports 1, including a null or malformed url, a network error or a
                // write error.
                handler.sendEmptyMessage(1);
            }
        }).start();
        // Not sticky, so a killed process does not restart the service with a null intent.
        return START_NOT_STICKY;
    }

    /** Asks for the notification permission (Android 13+) from the screen in front. */
    void requestNotificationPermission(int requestCode) {
        // Needs an activity in front; with none, below API 33, or with the permission already
        // granted, nothing happens.
        if (Build.VERSION.SDK_INT >= 33 && BaseApplication.currentActivity != null
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(BaseApplication.currentActivity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
        }
    }

    /** Lets the finished download open the installer straight away. */
    void setFullScreenIntentForNotification(Notification.Builder builder) {
        // Uses whatever PendingIntent the field holds at call time.
        builder.setFullScreenIntent(pendingIntent, true);
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId(CHANNEL);
        }
    }
}

/*
 * Runnable that raises a system notification with the given title and content through
 * NotificationHelper, using the app icon and tagging it with the service code from parameters.
 * BaseApplication.currentActivity is read when run executes, not when the task is built.
 */
package com.landatro.doctormrb.services.consult;

import com.landatro.doctormrb.rongcloud.bean.Parameters;
import com.landatro.doctormrb.untils.push.notification.NotificationHelper;
import com.zhuxing.baseframe.BaseApplication;

import io.rong.callkit.R;

// 显示消息通知的
final class ServiceNotificationTask implements Runnable {

    final String title;
    final String content;
    final Parameters parameters;

    ServiceNotificationTask(String title, String content, Parameters parameters) {
        this.title = title;
        this.content = content;
        this.parameters = parameters;
    }

    @Override
    public void run() {
        NotificationHelper notification = new NotificationHelper(BaseApplication.currentActivity,
                title, content, R.drawable.app_icon);
        // parameters must be non-null, since its service code is read here.
        notification.show(parameters.getServiceCode());
    }
}

// Stand-in for RongCloud Push's PushNotificationMessage: what a push notification carries.
package io.rong.push.notification;

/**
 * This stub carries only four fields, while RongCloud's class also holds more, such as senderId
 * and pushData.
 */
public class PushNotificationMessage {
    private final String targetId;
    private final String senderName;
    private final String pushTitle;
    private final String pushContent;

    public PushNotificationMessage(String targetId, String senderName, String pushTitle, String pushContent) {
        this.targetId = targetId;
        this.senderName = senderName;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }
}

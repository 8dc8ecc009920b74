package app.config;

/**
 * Push settings shared by the vendor push helpers.
 */
public class PushConstants {
    // 推送主题/标签：所有医生端设备订阅
    public static final String PUSH_TOPIC = "doctormrb";
}

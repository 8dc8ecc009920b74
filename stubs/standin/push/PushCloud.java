package standin.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.GTIntentService;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the vendor push servers (GeTui, Xiaomi, Huawei), in-process: issues device tokens, keeps each
 * device's tags/topics and receipts (in the app's "push.standin" preferences), and sends a message into the
 * app: to the GeTui intent service (startService) or to the Xiaomi receivers (broadcast), if the device is
 * registered and, when a tag/topic is given, holds it.
 */
public final class PushCloud {
    public static final String GETUI = "getui";
    public static final String XIAOMI = "xiaomi";
    public static final String HUAWEI = "huawei";

    private PushCloud() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("push.standin", Context.MODE_PRIVATE);
    }

    /** The device's token on that platform, issued on first call. */
    public static synchronized String issueToken(Context context, String platform) {
        String token = token(context, platform);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString(platform + ".token", token).apply();
        }
        return token;
    }

    /** The device's token on that platform, or null before registration. */
    public static String token(Context context, String platform) {
        return prefs(context).getString(platform + ".token", null);
    }

    public static void setTags(Context context, String platform, Collection<String> tags) {
        prefs(context).edit().putStringSet(platform + ".tags", new HashSet<>(tags)).apply();
    }

    public static void addTag(Context context, String platform, String tag) {
        Set<String> tags = tags(context, platform);
        tags.add(tag);
        setTags(context, platform, tags);
    }

    public static Set<String> tags(Context context, String platform) {
        return new HashSet<>(prefs(context).getStringSet(platform + ".tags", new HashSet<String>()));
    }

    /** Where the SDK stand-in delivers a platform's messages (a service or receiver class name). */
    public static void setTarget(Context context, String platform, String className) {
        prefs(context).edit().putString(platform + ".target", className).apply();
    }

    public static String target(Context context, String platform) {
        return prefs(context).getString(platform + ".target", null);
    }

    /** Records a receipt the app sends for a message ("taskId/messageId/actionId"). */
    public static synchronized void receipt(Context context, String taskId, String messageId, int actionId) {
        List<String> all = receipts(context);
        all.add(taskId + "/" + messageId + "/" + actionId);
        prefs(context).edit().putString("receipts", String.join("\n", all)).apply();
    }

    public static List<String> receipts(Context context) {
        String s = prefs(context).getString("receipts", "");
        return s.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(s.split("\n")));
    }

    /** Sends a GeTui transparent message; tag null = to this device. False when it can't be delivered. */
    public static boolean sendGeTui(Context context, String tag, String payload) {
        String service = target(context, GETUI);
        if (token(context, GETUI) == null || service == null || (tag != null && !tags(context, GETUI).contains(tag))) {
            return false;
        }
        String taskId = UUID.randomUUID().toString().replace("-", "");
        Intent intent = new Intent(GTIntentService.ACTION_MESSAGE).setClassName(context, service)
                .putExtra(GTIntentService.EXTRA_TASK_ID, taskId)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, taskId.substring(0, 16))
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        context.startService(intent);
        return true;
    }

    /** Sends a Xiaomi pass-through message; topic null = to this device. False when it can't be delivered. */
    public static boolean sendXiaomi(Context context, String topic, String content) {
        if (token(context, XIAOMI) == null || (topic != null && !tags(context, XIAOMI).contains(topic))) {
            return false;
        }
        context.sendBroadcast(PushMessageReceiver.intent(context, PushMessageReceiver.TYPE_MESSAGE)
                .putExtra(PushMessageReceiver.EXTRA_CONTENT, content));
        return true;
    }
}

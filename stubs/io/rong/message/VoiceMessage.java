// Stand-in for RongCloud IMLib's VoiceMessage (RC:VcMsg): a recording sent as Base64 with its length in seconds.
package io.rong.message;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;
    private String extra;

    private VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        JSONObject o = parse(data);
        String base64 = str(o, "content");
        duration = o.optInt("duration");
        extra = str(o, "extra");
        uri = MediaFiles.save(base64, "rc_voice_" + Integer.toHexString(String.valueOf(base64).hashCode()) + ".amr");
        readCommon(o);
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage m = new VoiceMessage();
        m.uri = uri;
        m.duration = duration;
        return m;
    }

    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            byte[] audio = MediaFiles.read(uri);
            if (audio != null) o.put("content", Base64.encodeToString(audio, Base64.NO_WRAP));
            o.put("duration", duration);
            o.put("extra", extra);
        } catch (Exception ignored) {
        }
        return toBytes(o);
    }
}

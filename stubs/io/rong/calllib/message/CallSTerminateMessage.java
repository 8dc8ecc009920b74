// Stand-in for RongCloud CallLib's CallSTerminateMessage (RC:VSTMsg): the call record left in a private chat.
package io.rong.calllib.message;

import org.json.JSONObject;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VSTMsg", flag = MessageTag.ISCOUNTED)
public class CallSTerminateMessage extends MessageContent {
    private RongCallCommon.CallDisconnectedReason reason;
    private RongCallCommon.CallMediaType mediaType;
    private String extra;
    private String direction;

    public CallSTerminateMessage() {
    }

    public CallSTerminateMessage(byte[] data) {
        JSONObject o = parse(data);
        reason = RongCallCommon.CallDisconnectedReason.valueOf(o.optInt("reason"));
        mediaType = RongCallCommon.CallMediaType.valueOf(o.optInt("mediaType"));
        extra = str(o, "extra");
        direction = str(o, "direction");
        readCommon(o);
    }

    public RongCallCommon.CallDisconnectedReason getReason() {
        return reason;
    }

    public void setReason(RongCallCommon.CallDisconnectedReason reason) {
        this.reason = reason;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public String getExtra() {
        return extra;
    }

    /** The call's length, e.g. "02:05". */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /** What the record shows: the call's length. */
    public String getContent() {
        return extra;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            if (reason != null) o.put("reason", reason.getValue());
            if (mediaType != null) o.put("mediaType", mediaType.getValue());
            o.put("extra", extra);
            o.put("direction", direction);
        } catch (Exception ignored) {
        }
        return toBytes(o);
    }
}

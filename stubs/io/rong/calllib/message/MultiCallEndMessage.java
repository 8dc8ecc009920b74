// Stand-in for RongCloud CallLib's MultiCallEndMessage: the record that a group call ended.
package io.rong.calllib.message;

import org.json.JSONObject;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VCMultiEnd", flag = MessageTag.ISPERSISTED)
public class MultiCallEndMessage extends MessageContent {
    private RongCallCommon.CallDisconnectedReason reason;
    private RongIMClient.MediaType mediaType;

    public MultiCallEndMessage() {
    }

    public MultiCallEndMessage(byte[] data) {
        JSONObject o = parse(data);
        reason = RongCallCommon.CallDisconnectedReason.valueOf(o.optInt("reason"));
        mediaType = "VIDEO".equals(str(o, "mediaType")) ? RongIMClient.MediaType.VIDEO : RongIMClient.MediaType.AUDIO;
        readCommon(o);
    }

    public RongCallCommon.CallDisconnectedReason getReason() {
        return reason;
    }

    public void setReason(RongCallCommon.CallDisconnectedReason reason) {
        this.reason = reason;
    }

    public RongIMClient.MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(RongIMClient.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            if (reason != null) o.put("reason", reason.getValue());
            if (mediaType != null) o.put("mediaType", mediaType.name());
        } catch (Exception ignored) {
        }
        return toBytes(o);
    }
}

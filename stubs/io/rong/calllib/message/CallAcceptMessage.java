// Stand-in for RongCloud CallLib's call accept signal (RC:VCAccept): the callee took the call.
package io.rong.calllib.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VCAccept", flag = MessageTag.STATUS)
public class CallAcceptMessage extends MessageContent {
    private final String callId;

    /**
     * Only callId is read and written here. The library's accept signal also carries the media
     * type.
     */
    public CallAcceptMessage(byte[] data) {
        JSONObject o = parse(data);
        callId = str(o, "callId");
        readCommon(o);
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("callId", callId);
        } catch (Exception ignored) {
        }
        return toBytes(o);
    }
}

// Stand-in for RongCloud CallLib's call invite signal (RC:VCInvite): the caller asks the callee to take a call.
package io.rong.calllib.message;

import org.json.JSONObject;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VCInvite", flag = MessageTag.STATUS)
public class CallInviteMessage extends MessageContent {
    private final String callId;
    private final RongCallCommon.CallMediaType mediaType;

    public CallInviteMessage(String callId, RongCallCommon.CallMediaType mediaType) {
        this.callId = callId;
        this.mediaType = mediaType;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("callId", callId);
            o.put("mediaType", mediaType.getValue());
        } catch (Exception ignored) {
        }
        return toBytes(o);
    }
}

// Stand-in for RongCloud CallLib's CallHangupMessage (RC:VCHangup): the signal that a call was hung up.
package io.rong.calllib.message;

import org.json.JSONObject;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VCHangup", flag = MessageTag.STATUS)
public class CallHangupMessage extends MessageContent {
    private String callId;
    private RongCallCommon.CallDisconnectedReason hangupReason;

    public CallHangupMessage(String callId, RongCallCommon.CallDisconnectedReason hangupReason) {
        this.callId = callId;
        this.hangupReason = hangupReason;
    }

    public CallHangupMessage(byte[] data) {
        JSONObject o = parse(data);
        callId = str(o, "callId");
        hangupReason = RongCallCommon.CallDisconnectedReason.valueOf(o.optInt("reason"));
        readCommon(o);
    }

    public String getCallId() {
        return callId;
    }

    public RongCallCommon.CallDisconnectedReason getHangupReason() {
        return hangupReason;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("callId", callId);
            o.put("reason", hangupReason.getValue());
        } catch (Exception ignored) {
        }
        return toBytes(o);
    }
}

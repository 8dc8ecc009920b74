package com.landatro.doctormrb.services.netrevisit.DesignMessage;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

/**
 * Base of the re-visit cards sent in chat. Encoded as JSON: "content" (the card's own fields as a
 * JSON string), "extra" and "senderUserInfo", as the senders build them.
 */
abstract class CardMessage extends MessageContent {
    private String content;
    private String extra;
    private Object senderUserInfo;

    CardMessage(byte[] data) {
        JSONObject o = parse(data);
        content = str(o, "content");
        extra = str(o, "extra");
        senderUserInfo = o.opt("senderUserInfo");
        readCommon(o);
    }

    public String getContent() {
        return content;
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
            o.put("content", content == null ? "" : content);
            if (extra != null) o.put("extra", extra);
            if (senderUserInfo != null) o.put("senderUserInfo", senderUserInfo);
        } catch (JSONException ignored) {
        }
        return toBytes(o);
    }
}

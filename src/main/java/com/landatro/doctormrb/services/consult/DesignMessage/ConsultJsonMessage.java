package com.landatro.doctormrb.services.consult.DesignMessage;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

/**
 * Base of the consult and re-visit card messages. Encoded as JSON {content, extra, user}: content is
 * the card's own JSON text, extra the order parameters. Senders may give the user as "senderUserInfo".
 */
public abstract class ConsultJsonMessage extends MessageContent {
    private String content;
    private String extra;

    protected ConsultJsonMessage(byte[] data) {
        JSONObject o = parse(data);
        content = str(o, "content");
        extra = str(o, "extra");
        readCommon(o);
        String sender = str(o, "senderUserInfo");
        if (getUserInfo() == null && sender != null) {
            try {
                setUserInfo(parseJsonToUserInfo(new JSONObject(sender)));
            } catch (JSONException ignored) {
            }
        }
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("content", content == null ? "" : content);
            if (extra != null) o.put("extra", extra);
        } catch (Exception ignored) {
        }
        return toBytes(o);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}

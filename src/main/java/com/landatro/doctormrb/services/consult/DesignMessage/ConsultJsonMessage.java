package com.landatro.doctormrb.services.consult.DesignMessage;

import android.net.Uri;

import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Base of the consult card messages. Encoded as JSON {content, extra, user}: content is the card's
 * own JSON text, extra the order parameters. Senders may give the user as "senderUserInfo".
 */
public abstract class ConsultJsonMessage extends MessageContent {
    private String content;
    private String extra;

    protected ConsultJsonMessage(byte[] data) {
        JSONObject o = parse(data);
        content = text(o.opt("content"));
        extra = text(o.opt("extra"));
        readCommon(o);
        Object sender = o.opt("senderUserInfo");
        if (getUserInfo() == null && sender != null) {
            try {
                JSONObject u = sender instanceof JSONObject ? (JSONObject) sender : new JSONObject(sender.toString());
                String portrait = u.optString("portrait", u.optString("portraitUri"));
                setUserInfo(new UserInfo(u.optString("id", u.optString("userId")), u.optString("name"),
                        portrait.isEmpty() ? null : Uri.parse(portrait)));
            } catch (Exception ignored) {
            }
        }
    }

    private static String text(Object v) {
        return v == null || v == JSONObject.NULL ? null : v.toString();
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

// Stand-in for RongCloud IMLib's TextMessage (RC:TxtMsg): a text with an extra.
package io.rong.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    private TextMessage() {
    }

    public TextMessage(byte[] data) {
        JSONObject o = parse(data);
        content = str(o, "content");
        extra = str(o, "extra");
        readCommon(o);
    }

    public static TextMessage obtain(String text) {
        TextMessage m = new TextMessage();
        m.content = text;
        return m;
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
}

// Stand-in for RongCloud IMLib's RichContentMessage (RC:ImgTextMsg): a title, text, picture URL and link.
package io.rong.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgTextMsg", flag = MessageTag.ISCOUNTED)
public class RichContentMessage extends MessageContent {
    private String title;
    private String content;
    private String imgUrl;
    private String url;
    private String extra;

    private RichContentMessage() {
    }

    public RichContentMessage(byte[] data) {
        JSONObject o = parse(data);
        title = str(o, "title");
        content = str(o, "content");
        imgUrl = str(o, "imageUri");
        url = str(o, "url");
        extra = str(o, "extra");
        readCommon(o);
    }

    public static RichContentMessage obtain(String title, String content, String imgUrl, String url) {
        RichContentMessage m = new RichContentMessage();
        m.title = title;
        m.content = content;
        m.imgUrl = imgUrl;
        m.url = url;
        return m;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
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
            o.put("title", title);
            o.put("content", content);
            o.put("imageUri", imgUrl);
            o.put("url", url);
            o.put("extra", extra);
        } catch (Exception ignored) {
        }
        return toBytes(o);
    }
}

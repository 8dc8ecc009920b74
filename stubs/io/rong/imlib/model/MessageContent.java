// Stand-in for RongCloud IMLib's MessageContent: the base of every message type, encoded to JSON bytes with the sender's user info.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    protected MessageContent() {
    }

    public MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo info) {
        mentionedInfo = info;
    }

    /** The user info as the "user" object of the encoded JSON. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) return null;
        JSONObject o = new JSONObject();
        try {
            o.put("id", userInfo.getUserId());
            o.put("name", userInfo.getName() == null ? "" : userInfo.getName());
            if (userInfo.getPortraitUri() != null) o.put("portrait", userInfo.getPortraitUri().toString());
        } catch (Exception ignored) {
        }
        return o;
    }

    public UserInfo parseJsonToUserInfo(JSONObject o) {
        if (o == null || o.optString("id").isEmpty()) return null;
        String portrait = o.optString("portrait");
        return new UserInfo(o.optString("id"), o.optString("name"), portrait.isEmpty() ? null : Uri.parse(portrait));
    }

    public JSONObject getJsonMentionInfo() {
        if (mentionedInfo == null) return null;
        JSONObject o = new JSONObject();
        try {
            o.put("type", mentionedInfo.getType().ordinal());
            o.put("userIdList", new JSONArray(mentionedInfo.getMentionedUserIdList() == null
                    ? new ArrayList<String>() : mentionedInfo.getMentionedUserIdList()));
            o.put("mentionedContent", mentionedInfo.getMentionedContent());
        } catch (Exception ignored) {
        }
        return o;
    }

    public MentionedInfo parseJsonToMentionInfo(JSONObject o) {
        if (o == null) return null;
        List<String> ids = new ArrayList<>();
        JSONArray a = o.optJSONArray("userIdList");
        for (int i = 0; a != null && i < a.length(); i++) ids.add(a.optString(i));
        MentionedInfo.MentionedType[] types = MentionedInfo.MentionedType.values();
        int t = o.optInt("type");
        return new MentionedInfo(types[t >= 0 && t < types.length ? t : 0], ids, str(o, "mentionedContent"));
    }

    /** Parses encoded bytes; bytes that are not a JSON object give an empty object. */
    protected static JSONObject parse(byte[] data) {
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** A string field, null when it is missing or JSON null. */
    protected static String str(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optString(key);
    }

    /** Reads the user and mention info that {@link #toBytes} writes. */
    protected void readCommon(JSONObject o) {
        setUserInfo(parseJsonToUserInfo(o.optJSONObject("user")));
        setMentionedInfo(parseJsonToMentionInfo(o.optJSONObject("mentionedInfo")));
    }

    /** Adds the user and mention info and returns the JSON as UTF-8 bytes. */
    protected byte[] toBytes(JSONObject o) {
        try {
            if (getJSONUserInfo() != null) o.put("user", getJSONUserInfo());
            if (getJsonMentionInfo() != null) o.put("mentionedInfo", getJsonMentionInfo());
        } catch (Exception ignored) {
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}

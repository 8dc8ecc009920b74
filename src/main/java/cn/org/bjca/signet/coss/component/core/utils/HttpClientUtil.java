/*
 * Each request opens a fresh connection, sends the JSON body with the appId header and reads the
 * whole reply. The reply is then parsed twice: first as CossResponseBase to check it, then as the
 * caller's type.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;

import cn.org.bjca.signet.coss.api.SignetCossApiCore;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.protocol.CossResponseBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * JSON POST to the CA server. Paths resolve against the server address as URLs do: "/mobile/v1/..."
 * from the host root, "m2/..." below the address. Every answer carries status (200 = success) and
 * message; unless the caller asks for the whole CossResponseBase, another status throws.
 */
public class HttpClientUtil {
    public static <T> T post(Context context, String path, Object body, Class<T> type) throws CertStoreException {
        // The object is serialized with the shared Gson, then goes through the string overload.
        return post(context, path, JsonUtil.toJson(body), type);
    }

    public static <T> T post(Context context, String path, String json, Class<T> type) throws CertStoreException {
        String reply;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(new URL(SignetCossApiCore.servUrl), path).openConnection();
            // Allows 15 s to connect and 30 s to read, in milliseconds; a timeout is an
            // IOException and ends as the network error.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            conn.setRequestProperty("appId", SignetCossApiCore.appId);
            OutputStream out = conn.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            // For HTTP 400 and above the error stream is read, so a JSON error body still reaches
            // the status check below.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // A null stream or the end of the stream stops the loop; when nothing is read the
            // reply is "", which ends as the unrecognised-reply error.
            for (int n; in != null && (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            reply = new String(buf.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new CertStoreException("0x80001003", "网络不可用，请检查网络设置");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        CossResponseBase base;
        try {
            base = JsonUtil.fromJson(reply, CossResponseBase.class);
        } catch (RuntimeException e) {
            base = null;
        }
        // Covers both a non-JSON reply and an empty one, for which Gson returns null.
        if (base == null) {
            throw new CertStoreException("0x80001003", "服务器应答无法识别");
        }
        // Callers that ask for CossResponseBase get every status back and must check it
        // themselves; e.g. status 500 with type Map throws with the server's message.
        if (type != CossResponseBase.class && base.getStatus() != 200) {
            throw new CertStoreException(base.getMessage());
        }
        return JsonUtil.fromJson(reply, type);
    }
}

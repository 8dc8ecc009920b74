// Stand-in for RongCloud IMLib's ImageMessage (RC:ImgMsg): a picture sent as a Base64 thumbnail plus the image's Uri.
package io.rong.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private boolean full;
    private String base64;
    private String extra;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject o = parse(data);
        base64 = str(o, "content");
        String uri = str(o, "imageUri");
        remoteUri = uri == null ? null : Uri.parse(uri);
        full = o.optBoolean("isFull");
        extra = str(o, "extra");
        thumUri = MediaFiles.save(base64, "rc_img_" + Integer.toHexString(String.valueOf(uri).hashCode()) + ".jpg");
        readCommon(o);
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.localUri = localUri;
        m.full = isFull;
        return m;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri uri) {
        remoteUri = uri;
    }

    public boolean isFull() {
        return full;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The thumbnail as Base64 JPEG (at most 240 px), made from thumUri once. */
    public String getBase64() {
        if (base64 == null) {
            byte[] bytes = MediaFiles.read(thumUri != null ? thumUri : localUri);
            if (bytes == null) return null;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
            o.inSampleSize = Math.max(1, Math.max(o.outWidth, o.outHeight) / 240);
            o.inJustDecodeBounds = false;
            Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
            if (b != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.JPEG, 70, out);
                bytes = out.toByteArray();
            }
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        return base64;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("content", getBase64());
            Uri uri = remoteUri != null ? remoteUri : localUri;
            if (uri != null) o.put("imageUri", uri.toString());
            o.put("isFull", full);
            o.put("extra", extra);
        } catch (Exception ignored) {
        }
        return toBytes(o);
    }
}

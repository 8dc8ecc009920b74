// Stand-in helper of the IMLib message types: reads media behind a Uri and writes received media to the cache.
package io.rong.message;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import io.rong.imlib.RongIMClient;

final class MediaFiles {
    private MediaFiles() {
    }

    static byte[] read(Uri uri) {
        if (uri == null) return null;
        Context c = RongIMClient.getContext();
        try (InputStream in = c != null ? c.getContentResolver().openInputStream(uri)
                : new FileInputStream(uri.getPath())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; in != null && (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes Base64 data to a cache file and returns its Uri, or null. */
    static Uri save(String base64, String name) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            Context c = RongIMClient.getContext();
            File dir = c != null ? c.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
            File f = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(Base64.decode(base64, Base64.DEFAULT));
            }
            return Uri.fromFile(f);
        } catch (Exception e) {
            return null;
        }
    }
}

package core.base.file.download;

import android.net.Uri;
import android.util.Base64;

import core.common.base.path.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URL;

/**
 * Files of chat history kept in the app's cache: downloaded from a URL or written from Base64 text.
 */
public class FileDownloader {
    /** Downloads url into the cache under name (once) and returns the file's Uri. */
    public static Uri download(String url, String name) throws IOException {
        File file = new File(PathUtils.getCacheDir(), name);
        if (!file.exists()) {
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                file.delete();
                throw e;
            }
        }
        return Uri.fromFile(file);
    }

    /** The Uri of the file name in the folder path. */
    public static Uri getFileUri(String path, String name) {
        return Uri.fromFile(new File(path, name));
    }

    /** Writes Base64 content into the cache under name and returns the file's Uri. */
    public static Uri saveToFile(String base64, String name) {
        File file = new File(PathUtils.getCacheDir(), name);
        saveBase64(file.getAbsolutePath(), base64);
        return Uri.fromFile(file);
    }

    /** Writes Base64 content to the file path. */
    public static void saveBase64(String path, String base64) {
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

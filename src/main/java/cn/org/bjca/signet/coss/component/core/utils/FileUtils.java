/*
 * Small file helpers: createDir succeeds when the directory already exists or can be made, and
 * writeFile replaces the file's content, closing the stream even when the write fails.
 */
package cn.org.bjca.signet.coss.component.core.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static void writeFile(byte[] data, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}

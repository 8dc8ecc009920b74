/*
 * Writes each entry as its own file under files/cache_helper, named by the key. Each file holds
 * the expiry time in milliseconds followed by the serialized value. Reads check that time first
 * and return null once it has passed. Expired files are not deleted. Any failure to read or write
 * is logged and treated as a missing entry.
 */
package com.zhuxing.baseframe.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Object cache kept in the app's files; an entry put with an expiry in seconds (-1 = never) reads as null after it.
 */
public class CacheHelper {
    private static CacheHelper instance;
    private static Context context;
    private final File dir;

    private CacheHelper(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized CacheHelper getInstance() {
        // The cache is rebuilt when the application context changes, so it always reads that
        // context's files directory.
        if (instance == null || context != ContextHolder.get()) {
            context = ContextHolder.get();
            instance = new CacheHelper(new File(context.getFilesDir(), "cache_helper"));
        }
        return instance;
    }

    public void put(String key, Serializable value, int expireSeconds) {
        // Multiplying by 1000L works in long arithmetic. For example, 3,000,000 s becomes
        // 3,000,000,000 ms, which would overflow an int. Any negative expiry never expires.
        long until = expireSeconds < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + expireSeconds * 1000L;
        File file = new File(dir, key);
        // Putting null deletes the entry, so a later read returns null.
        if (value == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeLong(until);
            out.writeObject(value);
        } catch (Exception e) {
            LogUtils.log("CacheHelper put " + key + ": " + e);
        }
    }

    public Object getObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // An expiry of 0 seconds stores the current time, so the entry is gone on any read
            // made after that millisecond.
            if (in.readLong() < System.currentTimeMillis()) {
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            LogUtils.log("CacheHelper get " + key + ": " + e);
            return null;
        }
    }

    public void putString(String key, String value) {
        put(key, value, -1);
    }

    public String getString(String key) {
        // The cast throws ClassCastException if the key holds a value that is not a String.
        return (String) getObject(key);
    }
}

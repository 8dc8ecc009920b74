/*
 * Keeps per-user strings in one private preferences file, keyed by user id plus a tag, and the
 * known users in a second file that maps each user id to the time it was added. getInstance keeps
 * one shared instance, builds a new one when the application context differs, and calls init so
 * both files are open before any read or write. Writes use commit, and a false result becomes a
 * CertStoreException. getUserList joins the two files, and deleteUser clears both of them for a
 * user.
 */
package cn.org.bjca.signet.coss.component.core.store;

import android.content.Context;
import android.content.SharedPreferences;

import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-user store of the component: tokens, key factors and certificates under "<user><tag>", tags
 * such as "_TOKEN", "_KEY_ID", "_SM2_SIGN_CERT". A missing value reads as "".
 */
public class CertStore {
    /**
     * hasCert checks only these four tags, so an offline signing certificate alone does not count.
     */
    private static final String[] CERT_TAGS = {"_SM2_SIGN_CERT", "_SM2_AUTH_CERT", "_RSA_SIGN_CERT", "_RSA_AUTH_CERT"};
    private static CertStore instance;
    private final Context context;
    private SharedPreferences values;
    private SharedPreferences users;

    private CertStore(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The store of the running application (a new application gets its own). */
    public static synchronized CertStore getInstance(Context context) {
        // The application contexts are compared by reference. A fresh instance has null preference
        // fields until init runs.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new CertStore(context);
        }
        // init runs on every call but opens the files only once, because it returns early once
        // values is set.
        instance.init();
        return instance;
    }

    public synchronized void init() {
        if (values == null) {
            values = context.getSharedPreferences("coss_cert_store", Context.MODE_PRIVATE);
            users = context.getSharedPreferences("coss_cert_users", Context.MODE_PRIVATE);
        }
    }

    public void setValue(String user, String tag, String value) throws CertStoreException {
        // commit writes synchronously and returns false on failure, which is turned into the
        // exception.
        if (!values.edit().putString(user + tag, value).commit()) {
            throw new CertStoreException("证书存储写入失败");
        }
    }

    public String getValue(String user, String tag) throws CertStoreException {
        // A missing key reads as "", never as null.
        return values.getString(user + tag, "");
    }

    public String get(String user, String tag) throws CertStoreException {
        return getValue(user, tag);
    }

    public boolean hasCert(String user) {
        for (String tag : CERT_TAGS) {
            if (!values.getString(user + tag, "").isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasUser(String user) {
        return user != null && users.contains(user);
    }

    public void addUser(String user) throws CertStoreException {
        // The stored value is the current time in milliseconds. hasUser only checks that the key
        // exists.
        if (!users.edit().putString(user, String.valueOf(System.currentTimeMillis())).commit()) {
            throw new CertStoreException("证书存储写入失败");
        }
    }

    /** Removes the user and every value stored for it. */
    public void deleteUser(String user) throws CertStoreException {
        SharedPreferences.Editor editor = values.edit();
        // With user "u1", the keys "u1_TOKEN" and "u1_SM2_SIGN_CERT" match the prefix "u1_", but
        // "u10_TOKEN" does not. This works because every tag starts with "_".
        for (String key : values.getAll().keySet()) {
            if (key.startsWith(user + "_")) {
                editor.remove(key);
            }
        }
        // If the value commit fails, the user entry is left in place because the condition
        // short-circuits.
        if (!editor.commit() || !users.edit().remove(user).commit()) {
            throw new CertStoreException("证书存储写入失败");
        }
    }

    /** User id -> the mobile number stored for it. */
    public HashMap<String, String> getUserList(Context context) throws CertStoreException {
        HashMap<String, String> list = new HashMap<>();
        // Each known user id is paired with its _USER_PHONE value, or "" when none is stored.
        for (Map.Entry<String, ?> user : users.getAll().entrySet()) {
            list.put(user.getKey(), getValue(user.getKey(), "_USER_PHONE"));
        }
        return list;
    }
}

package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.org.bjca.signet.coss.component.core.store.CertStore;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Global state of the component (CURRENT_MSSP_ID, APP_POLICY, privacy_mode, CERT_UPDATE_STATUS,
 * staged key factors, ...). The value/string accessors are one store; a missing key reads as "".
 */
public class CertStatusUtils {
    private static final long MONTH = 30L * 24 * 3600 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("coss_status", Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getValue(context, key);
    }

    public static void putString(Context context, String key, String value) {
        putValue(context, key, value);
    }

    public static boolean hasLocalCert(Context context) {
        return CertStore.getInstance(context).hasCert(getValue(context, "CURRENT_MSSP_ID"));
    }

    public static boolean isCertUpdating(Context context) {
        return "UPDATING".equals(getValue(context, "CERT_UPDATE_STATUS"));
    }

    /** The current user's sign certificate expires within a month. */
    public static boolean needsCertUpdate(Context context) {
        return certNotAfter(context) - System.currentTimeMillis() < MONTH;
    }

    /** End of validity of the current user's sign certificate; Long.MAX_VALUE when none can be read. */
    public static long certNotAfter(Context context) {
        try {
            String cert = CertStore.getInstance(context).getValue(getValue(context, "CURRENT_MSSP_ID"), "_SM2_SIGN_CERT");
            X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(StringUtils.base64Decode(cert)));
            return x509.getNotAfter().getTime();
        } catch (Exception e) {
            return Long.MAX_VALUE;
        }
    }
}

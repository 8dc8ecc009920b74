/*
 * Static entry points that read or change per-user entries in CertStore and wrap each outcome in a
 * result bean with an error code and message, "0x00000000"/"成功" on success. Store keys combine the
 * user id with a tag made of '_' plus a CertType name or a fixed suffix. CertStoreException is
 * caught in each store-using method and turned into an error code instead of being thrown, so
 * callers always inspect the returned bean. analyzeCert works only on its argument and never
 * touches the store.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.org.bjca.signet.coss.component.core.bean.results.AnalyzeCertResult;
import cn.org.bjca.signet.coss.component.core.bean.results.GetCertResult;
import cn.org.bjca.signet.coss.component.core.bean.results.GetDeviceIdResult;
import cn.org.bjca.signet.coss.component.core.bean.results.GetUserListResult;
import cn.org.bjca.signet.coss.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.coss.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.coss.component.core.constants.ErrorMessages;
import cn.org.bjca.signet.coss.component.core.enums.CertType;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.store.CertStore;
import cn.org.bjca.signet.coss.component.core.utils.DeviceIdUtils;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;

public final class CoreApi {
    /**
     * An unknown user reports success without touching the store. The CertType is checked only
     * when the user exists, and anything but ALL_CERT or ALL_OFFLINE_CERT is rejected with
     * 0x12100000. ALL_CERT removes the whole user entry, while ALL_OFFLINE_CERT only blanks the
     * offline cert and random entries.
     */
    public static SignetBaseResult deleteCert(Context context, String signetUniId, CertType certType) {
        initContext(context);
        SignetBaseResult signetBaseResult = new SignetBaseResult();
        if (!CertStore.getInstance(context).hasUser(signetUniId)) {
            signetBaseResult.setErrCode("0x00000000");
            signetBaseResult.setErrMsg("成功");
        } else if (certType != CertType.ALL_CERT && certType != CertType.ALL_OFFLINE_CERT) {
            signetBaseResult.setErrCode("0x12100000");
            signetBaseResult.setErrMsg("参数异常 :参数必须为ALL_CERT");
        } else {
            try {
                if (certType == CertType.ALL_CERT) {
                    CertStore.getInstance(context).deleteUser(signetUniId);
                } else {
                    // Offline certificates are cleared by blanking each stored entry
                    String[] offlineCertTags = {"_RSA_OFFLINE_AUTH_CERT", "_RSA_OFFLINE_SIGN_CERT", "_SM2_OFFLINE_AUTH_CERT", "_SM2_OFFLINE_SIGN_CERT", "_RSA_OFFLINE_AUTH_RANDOM", "_RSA_OFFLINE_SIGN_RANDOM", "_SM2_OFFLINE_AUTH_RANDOM", "_SM2_OFFLINE_SIGN_RANDOM"};
                    for (int i = 0; i < offlineCertTags.length; i++) {
                        // Tags are blanked one at a time, so a store failure partway leaves the
                        // earlier tags already blanked while the result reports the error.
                        CertStore.getInstance(context).setValue(signetUniId, offlineCertTags[i], "");
                    }
                }
                signetBaseResult.setErrCode("0x00000000");
                signetBaseResult.setErrMsg("成功");
            } catch (CertStoreException e) {
                signetBaseResult.setErrCode("0x12200000");
                signetBaseResult.setErrMsg("异常:" + e.getMessage());
            }
        }
        return signetBaseResult;
    }

    /**
     * Fills a CertType-to-value map from the store. ALL_OFFLINE_CERT reads only the two offline
     * signing certs, ALL_CERT reads the four RSA/SM2 sign and auth certs, and any other type reads
     * just its own entry. The branches report failures differently: 0x12100000 with the raw
     * message on the offline path, 0x12200000 with an "异常:" prefix otherwise.
     */
    public static GetCertResult getCertMap(Context context, String signetUniId, CertType checkedType) {
        initContext(context);
        GetCertResult getCertResult = new GetCertResult();
        HashMap<CertType, String> certMap = new HashMap<>();
        if (checkedType == CertType.ALL_OFFLINE_CERT) {
            try {
                CertType[] offlline = {CertType.RSA_OFFLINE_SIGN_CERT, CertType.SM2_OFFLINE_SIGN_CERT};
                for (int i = 0; i < offlline.length; i++) {
                    certMap.put(offlline[i], CertStore.getInstance(context).getValue(signetUniId, "_" + offlline[i].toString()));
                }
                getCertResult.setErrCode("0x00000000");
                getCertResult.setErrMsg("成功");
                // The map is attached only after every read succeeded, so on failure the result
                // carries no map at all.
                getCertResult.setUserCertMap(certMap);
            } catch (CertStoreException e) {
                getCertResult.setErrCode("0x12100000");
                getCertResult.setErrMsg(e.getMessage());
            }
        } else {
            try {
                if (checkedType == CertType.ALL_CERT) {
                    CertType[] cts = {CertType.RSA_SIGN_CERT, CertType.RSA_AUTH_CERT, CertType.SM2_SIGN_CERT, CertType.SM2_AUTH_CERT};
                    for (int i2 = 0; i2 < cts.length; i2++) {
                        certMap.put(cts[i2], CertStore.getInstance(context).getValue(signetUniId, "_" + cts[i2].toString()));
                    }
                } else {
                    certMap.put(checkedType, CertStore.getInstance(context).getValue(signetUniId, "_" + checkedType.toString()));
                }
                getCertResult.setErrCode("0x00000000");
                getCertResult.setErrMsg("成功");
                getCertResult.setUserCertMap(certMap);
            } catch (CertStoreException e2) {
                getCertResult.setErrCode("0x12200000");
                getCertResult.setErrMsg("异常:" + e2.getMessage());
            }
        }
        return getCertResult;
    }

    /**
     * StringUtils.toBytes turns the argument into bytes, which are parsed as an X.509 certificate.
     * A parse failure returns 0x12200000 at once with no info map set.
     */
    public static AnalyzeCertResult analyzeCert(String certBase64) {
        AnalyzeCertResult analyzeCertResult = new AnalyzeCertResult();
        X509Certificate cert = null;
        try {
            cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(StringUtils.toBytes(certBase64)));
        } catch (CertificateException e) {
            e.printStackTrace();
            analyzeCertResult.setErrCode("0x12200000");
            analyzeCertResult.setErrMsg("异常:" + e.getMessage());
            return analyzeCertResult;
        }
        // Subject DN entries are split into name/value pairs
        HashMap<String, String> certInfo = new HashMap<>();
        // Entries are split on unescaped ',' and each at its first '=', so "CN=a=b" stores CN
        // as "a=b", and a part without '=' maps to "". Keys are not trimmed, and a repeated
        // attribute keeps its last value.
        String[] s = cert.getSubjectDN().getName().split("(?<!\\\\),");
        // For a part " O=Org", the key is " O" and the value is "Org".
        for (int i = 0; i < s.length; i++) {
            String[] infos = s[i].split("=", 2);
            if (infos.length == 1) {
                certInfo.put(infos[0], "");
            } else {
                certInfo.put(infos[0], infos[1]);
            }
        }
        analyzeCertResult.setErrCode("0x00000000");
        analyzeCertResult.setErrMsg("成功");
        analyzeCertResult.setInfoMap(certInfo);
        return analyzeCertResult;
    }

    /**
     * The map from CertStore.getUserList goes into the result unchanged; on failure only the error
     * code and message are set.
     */
    public static GetUserListResult getUserList(Context context) {
        initContext(context);
        GetUserListResult getUserListResult = new GetUserListResult();
        HashMap<String, String> userList = new HashMap<>();
        try {
            HashMap<String, String> users = CertStore.getInstance(context).getUserList(context);
            getUserListResult.setErrCode("0x00000000");
            getUserListResult.setErrMsg("成功");
            getUserListResult.setUserListMap(users);
        } catch (CertStoreException e) {
            getUserListResult.setErrCode("0x12200000");
            getUserListResult.setErrMsg("异常:" + e.getMessage());
        }
        return getUserListResult;
    }

    /**
     * Success is reported without checking the "_HANDWRITE_IMG" value that was read, so callers
     * must handle an empty image themselves.
     */
    public static SignImageResult getSignImage(Context context, String signetUniId) {
        initContext(context);
        SignImageResult signImageResult = new SignImageResult();
        try {
            String img = CertStore.getInstance(context).getValue(signetUniId, "_HANDWRITE_IMG");
            signImageResult.setErrCode("0x00000000");
            signImageResult.setErrMsg("成功");
            signImageResult.setSignImageSrc(img);
        } catch (CertStoreException e) {
            signImageResult.setErrCode("0x12200000");
            signImageResult.setErrMsg("异常:" + e.getMessage());
        }
        return signImageResult;
    }

    public static GetDeviceIdResult getDeviceId(Context context) {
        initContext(context);
        GetDeviceIdResult getDeviceIdResult = new GetDeviceIdResult();
        // A permission check result other than 0 (PackageManager.PERMISSION_GRANTED) returns
        // 0x14100001 with no device id. DeviceIdUtils is called only once READ_PHONE_STATE is
        // granted.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") != 0) {
            getDeviceIdResult.setErrCode("0x14100001");
            getDeviceIdResult.setErrMsg(ErrorMessages.messages.get(16777474));
        } else {
            getDeviceIdResult.setErrCode("0x00000000");
            getDeviceIdResult.setErrMsg("成功");
            getDeviceIdResult.setDeviceId(DeviceIdUtils.getDeviceId(context));
        }
        return getDeviceIdResult;
    }

    private static void initContext(Context context) {
    }
}

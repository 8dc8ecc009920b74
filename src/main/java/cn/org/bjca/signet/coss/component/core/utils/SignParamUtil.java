package cn.org.bjca.signet.coss.component.core.utils;

import android.content.Context;

import cn.org.bjca.mssp.clientalg.util.SymKeyUtil;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.store.CertStore;

import java.security.MessageDigest;

/**
 * The client share of a collaborative key is derived from the PIN and a random factor kept on the
 * device (under the policy's flag, e.g. "_SM2_SIGN_RANDOM"), so a wrong PIN gives a share the CA
 * server's half does not fit. During a certificate update the new factor is staged in
 * CertStatusUtils until the new certificate is stored.
 */
public class SignParamUtil {
    /** New factor for user/flag; returns the client share derived from it and the PIN (Base64). */
    public static String getRandom(Context context, String user, String flag, String pin) throws CertStoreException {
        String random = StringUtils.base64Encode(SymKeyUtil.GenRandomKey(32));
        byte[] share = clientShare(pin, random);
        CertStore.getInstance(context).setValue(user, flag, random);
        return StringUtils.base64Encode(share);
    }

    public static String getUpdateRandom(Context context, String user, String flag, String pin) throws CertStoreException {
        String random = StringUtils.base64Encode(SymKeyUtil.GenRandomKey(32));
        byte[] share = clientShare(pin, random);
        CertStatusUtils.putString(context, flag, random);
        return StringUtils.base64Encode(share);
    }

    public static byte[] getSignData(Context context, String user, String pin, String randomKey) throws CertStoreException {
        return clientShare(pin, CertStore.getInstance(context).getValue(user, randomKey));
    }

    public static byte[] getUpdateSignData(Context context, String user, String pin, String randomKey) throws CertStoreException {
        return clientShare(pin, CertStatusUtils.getString(context, randomKey));
    }

    private static byte[] clientShare(String pin, String random) throws CertStoreException {
        if (pin == null) {
            throw new CertStoreException("0x12100000", "参数异常 :PIN码不能为空");
        }
        if (StringUtils.isEmpty(random)) {
            throw new CertStoreException("0x14300001", "本地无证书");
        }
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(StringUtils.base64Decode(random));
            return sha.digest(pin.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new CertStoreException(e.toString());
        }
    }
}

package cn.org.bjca.signet.coss.component.core.config;

import android.Manifest;
import android.content.Context;

import cn.org.bjca.signet.coss.api.SignetCossApiCore;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RequestConfig {
    /** Permission request code -> permission. */
    public static final Map<Integer, String> permissionNames = new HashMap<>();
    /** Codes handled at once on the UI thread, without the certificate check. */
    public static final Set<Integer> handleCodes = new HashSet<>(Arrays.asList(1015, 1032, 1051, 1064));
    /** Codes that build their page later (activation pages), so checkPrivacyAndStart builds none. */
    public static final Set<Integer> webPageCodes = new HashSet<>(Arrays.asList(
            1003, 1004, 1005, 1007, 1011, 1012, 2201, 2202, 2203));

    static {
        permissionNames.put(16777474, Manifest.permission.READ_PHONE_STATE);
        permissionNames.put(256, Manifest.permission.CAMERA);
        permissionNames.put(16777475, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A request needs the CA server address the API was built with. */
    public static void checkRequirements(Context context) throws CertStoreException {
        if (StringUtils.isEmpty(SignetCossApiCore.servUrl)) {
            throw new CertStoreException("0x12100000", "参数异常 :服务地址不能为空");
        }
    }
}

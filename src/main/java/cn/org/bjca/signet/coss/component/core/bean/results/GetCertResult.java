/*
 * Maps CertType to a certificate string on top of SignetBaseResult's error fields. Because the map
 * is keyed by the enum, each type holds at most one certificate, and a later put replaces the
 * earlier one.
 */
package cn.org.bjca.signet.coss.component.core.bean.results;

import cn.org.bjca.signet.coss.component.core.enums.CertType;

import java.util.HashMap;

public class GetCertResult extends SignetBaseResult {
    private HashMap<CertType, String> userCertMap;

    public HashMap<CertType, String> getUserCertMap() {
        return userCertMap;
    }

    public void setUserCertMap(HashMap<CertType, String> userCertMap) {
        this.userCertMap = userCertMap;
    }
}

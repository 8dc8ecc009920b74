/*
 * Exposes a list of certificate policies through a getter only, which returns the stored list
 * itself.
 */
package cn.org.bjca.signet.coss.component.core.bean.params;

import java.util.List;

public class AppPolicy {
    private List<CertPolicy> certPolicys;

    public List<CertPolicy> getCertPolicys() {
        return certPolicys;
    }
}

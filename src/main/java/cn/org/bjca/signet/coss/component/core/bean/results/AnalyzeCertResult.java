/*
 * Adds a String-to-String map to SignetBaseResult's error code and message; the map is stored and
 * returned as the same object.
 */
package cn.org.bjca.signet.coss.component.core.bean.results;

import java.util.HashMap;

public class AnalyzeCertResult extends SignetBaseResult {
    private HashMap<String, String> infoMap;

    public HashMap<String, String> getInfoMap() {
        return infoMap;
    }

    public void setInfoMap(HashMap<String, String> infoMap) {
        this.infoMap = infoMap;
    }
}

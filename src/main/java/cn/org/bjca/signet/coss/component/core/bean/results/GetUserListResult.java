/*
 * Adds a String-to-String user map to SignetBaseResult's error fields; the map is stored and
 * returned as the same object.
 */
package cn.org.bjca.signet.coss.component.core.bean.results;

import java.util.HashMap;

public class GetUserListResult extends SignetBaseResult {
    private HashMap<String, String> userListMap;

    public HashMap<String, String> getUserListMap() {
        return userListMap;
    }

    public void setUserListMap(HashMap<String, String> userListMap) {
        this.userListMap = userListMap;
    }
}

/*
 * Builds the fixed request parameters for server calls, either as maps or appended to a URL as a
 * query string. The token versions read the saved token under is_token on every call.
 */
package com.landatro.doctormrb.common;

import com.zhuxing.baseframe.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {
    public static Map<String, String> getBaseParams() {
        Map<String, String> baseMap = new HashMap<>();
        // Base parameters carry charset but no token or format.
        baseMap.put("app", "2");
        baseMap.put("plat", "AD");
        baseMap.put("partner", "jh100000");
        baseMap.put("charset", "utf-8");
        return baseMap;
    }

    public static Map<String, String> getTokenParams() {
        String token = PreferenceHelper.getInstance().getString("is_token");
        Map<String, String> baseMap = new HashMap<>();
        baseMap.put("app", "2");
        baseMap.put("plat", "AD");
        baseMap.put("partner", "jh100000");
        // A null token is stored as a null map value.
        baseMap.put("token", token);
        baseMap.put("format", "json");
        return baseMap;
    }
    public static String appendBaseParams(String baseAccountUrl) {
        String token = PreferenceHelper.getInstance().getString("is_token");
        // Expects a URL with no query yet, since the string always continues with ?; a null token
        // is appended as the text null.
        StringBuffer sb = new StringBuffer(baseAccountUrl);
        sb.append("?app=").append("2")
                .append("&plat=").append("AD")
                .append("&partner=").append("jh100000")
                .append("&token=").append(token)
                .append("&format=").append("json");
        return sb.toString();
    }


}

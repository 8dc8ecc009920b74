/*
 * Assembles request payloads on top of the shared parameter sets from CommonParams.
 * buildSignedRequest serialises the caller's map to JSON as bizContent, then adds the base
 * parameters, a timestamp and the stored ticket, signs that map and adds the signature last.
 * buildRequest and buildDefaultParams merge the caller's entries over the token parameters.
 */
package com.landatro.doctormrb.common.api;

import com.alibaba.fastjson.JSON;
import com.landatro.doctormrb.common.CommonParams;
import com.landatro.doctormrb.common.crypto.RequestSigner;
import com.zhuxing.baseframe.utils.PreferenceHelper;
import com.zhuxing.baseframe.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestBuilder
{
    public static JSONObject buildSignedRequest(Map<String, Object> paramsMap)
    {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject(paramsMap);

        HashMap<String, Object> requestHashMap = new HashMap<>(CommonParams.getBaseParams());
        String bizContent = JSON.toJSONString(jsonObject);
        requestHashMap.put("bizContent", bizContent);

        String timestamp = TimeUtils.getTimestamp();
        requestHashMap.put("timestamp", timestamp);
        String ticket = PreferenceHelper.getInstance().getString("ticket", "");
        requestHashMap.put("ticket", ticket);
        // Signing happens before "sign" is added, so the signature covers bizContent, timestamp,
        // ticket and the base parameters but not itself.
        String sign = RequestSigner.sign(requestHashMap);
        requestHashMap.put("ticket", PreferenceHelper.getInstance().getString("ticket", ""));
        requestHashMap.put("sign", sign);
        new JSONObject(requestHashMap).toString();
        return new JSONObject(requestHashMap);
    }

    public static JSONObject buildRequest(Map<String, Object> paramsMap)
    {
        HashMap<String, Object> requestHashMap = new HashMap<>(CommonParams.getTokenParams());
        // Caller entries are put last, so they override any token parameter that has the same key.
        requestHashMap.putAll(paramsMap);
        new JSONObject(requestHashMap).toString();
        return new JSONObject(requestHashMap);
    }

    public static HashMap<String, String> buildDefaultParams(Map<String, String> paramsMap)
    {
        HashMap<String, String> defaultParams = new HashMap<>(CommonParams.getTokenParams());
        // A null or empty map returns only the token parameters.
        if (paramsMap != null && paramsMap.size() > 0) {
            defaultParams.putAll(paramsMap);
        }

        return defaultParams;
    }
}

package com.landatro.doctormrb.common.crypto;

import com.core.base.config.AppConfig;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs a request: its fields sorted by name as "k1=v1&k2=v2…" (empty values left out), signed with the
 * app's private key by RsaSigner. Without a configured key the request goes unsigned ("").
 */
public class RequestSigner {
    public static String sign(Map<String, ?> params) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() != null && !String.valueOf(entry.getValue()).isEmpty()) {
                content.append(content.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        String key = AppConfig.signKey();
        return key.isEmpty() ? "" : RsaSigner.sign(content.toString(), key, "utf-8");
    }
}

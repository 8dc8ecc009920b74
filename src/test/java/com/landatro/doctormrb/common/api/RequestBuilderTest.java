/*
 * Checks RequestBuilder and ApiEndpoints. A signed request wraps the caller's fields in one JSON
 * string under bizContent, beside the stored ticket and fixed app, partner, timestamp and sign
 * fields. Token URLs carry the stored token on the doctormrb.api.url base, and an unsigned body
 * keeps the caller's token and adds format json.
 */
package com.landatro.doctormrb.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zhuxing.baseframe.utils.PreferenceHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestBuilderTest {

    @Test
    public void signedRequestNestsTheFieldsAsOneBizContentStringBesideTicketAndTimestamp() throws Exception {
        PreferenceHelper.getInstance().putString("ticket", "T-1");
        Map<String, Object> fields = new HashMap<>();
        fields.put("hospitalNo", "400686312");
        fields.put("pageNum", "1");

        JSONObject body = RequestBuilder.buildSignedRequest(fields);

        // bizContent is a string, so it is parsed again to read the fields.
        JSONObject bizContent = new JSONObject(body.getString("bizContent"));
        assertEquals("400686312", bizContent.getString("hospitalNo"));
        assertEquals("1", bizContent.getString("pageNum"));
        assertEquals("T-1", body.getString("ticket"));
        assertEquals("2", body.getString("app"));
        assertEquals("jh100000", body.getString("partner"));
        // The timestamp has a four-digit year, then two-digit month, day, hour, minute and second,
        // as in yyyy-MM-dd HH:mm:ss.
        assertTrue(body.getString("timestamp").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(body.has("sign"));
    }

    @Test
    public void tokenUrlsAndUnsignedBodiesCarryTheStoredToken() throws Exception {
        PreferenceHelper.getInstance().putString("is_token", "K-9");
        // Cleared in finally, so this base URL does not reach other tests.
        System.setProperty("doctormrb.api.url", "http://127.0.0.1:1/doctorapi");
        try {
            assertEquals("http://127.0.0.1:1/doctorapi/token?app=2&plat=AD&partner=jh100000&token=K-9&format=json",
                    ApiEndpoints.buildUrlWithToken("/token"));
            Map<String, Object> fields = new HashMap<>();
            fields.put("token", "mine");
            JSONObject body = RequestBuilder.buildRequest(fields);
            // The token the caller passes is kept as given rather than being replaced by the
            // stored K-9.
            assertEquals("mine", body.getString("token"));
            assertEquals("json", body.getString("format"));
        } finally {
            System.clearProperty("doctormrb.api.url");
        }
    }
}

/*
 * Shared response envelope: an int status, a message, and data as a Gson StringMap from names to
 * values of any type.
 */
package cn.org.bjca.signet.coss.protocol;

import com.google.gson.internal.StringMap;

public class CossResponseBase {
    private int status;
    private String message;
    private StringMap<Object> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public StringMap<Object> getData() {
        return data;
    }
}

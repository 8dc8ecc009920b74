// Stand-in for RongCloud IMLib's GroupNotificationMessage (RC:GrpNtf): a group event (Create, Rename, Add, Kicked, Quit, Dismiss…).
package io.rong.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:GrpNtf", flag = MessageTag.ISPERSISTED)
public class GroupNotificationMessage extends MessageContent {
    private String operatorUserId;
    private String operation;
    private String data;
    private String message;
    private String extra;

    /**
     * This stub can only be built from encoded bytes, while IMLib's class also has a static obtain
     * factory that takes the operator, operation, data and message.
     */
    public GroupNotificationMessage(byte[] bytes) {
        JSONObject o = parse(bytes);
        operatorUserId = str(o, "operatorUserId");
        operation = str(o, "operation");
        data = str(o, "data");
        message = str(o, "message");
        extra = str(o, "extra");
        readCommon(o);
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        try {
            o.put("operatorUserId", operatorUserId);
            o.put("operation", operation);
            o.put("data", data);
            o.put("message", message);
            o.put("extra", extra);
        } catch (Exception ignored) {
        }
        return toBytes(o);
    }
}

package com.landatro.doctormrb.rongcloud.bean;

import java.io.Serializable;

/**
 * One server chat-history record: content is the message's IM JSON, msgTimestamp the send time in
 * milliseconds as text.
 */
public class HistoryMessage implements Serializable {
    private String messageHistoryId;
    private String msgUid;
    private String fromUserId;
    private String toUserId;
    private String objectName;
    private String content;
    private String msgTimestamp;

    public String getMessageHistoryId() { return messageHistoryId; }
    public String getMsgUid() { return msgUid; }
    public String getFromUserId() { return fromUserId; }
    public String getToUserId() { return toUserId; }
    public String getObjectName() { return objectName; }
    public String getContent() { return content; }
    public String getMsgTimestamp() { return msgTimestamp; }
}

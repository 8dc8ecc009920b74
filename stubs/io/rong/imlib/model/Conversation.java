// Stand-in for RongCloud IMLib's Conversation: one chat with its latest message and unread count.
package io.rong.imlib.model;

/**
 * Unlike the SDK's Conversation, this one has no conversation type field. A caller cannot tell a
 * private chat from a group with the same target id.
 */
public class Conversation {
    /**
     * Only two types, while the SDK's enum has others such as DISCUSSION, CHATROOM and SYSTEM.
     */
    public enum ConversationType {
        PRIVATE("private"), GROUP("group");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private String targetId;
    private MessageContent latestMessage;
    private String senderUserId;
    private int unreadMessageCount;
    private long receivedTime;
    private long sentTime;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent content) {
        latestMessage = content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int count) {
        unreadMessageCount = count;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long time) {
        receivedTime = time;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long time) {
        sentTime = time;
    }
}

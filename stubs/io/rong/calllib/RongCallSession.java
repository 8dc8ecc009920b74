// Stand-in for RongCloud CallLib's RongCallSession: who called whom, how, and when.
package io.rong.calllib;

import java.util.List;

import io.rong.imlib.model.Conversation;

/**
 * This is a plain holder of fields set by its caller. The library's session carries more than this
 * stub does, such as the call's end time.
 */
public class RongCallSession {
    private String callId;
    private String targetId;
    private String selfUserId;
    private Conversation.ConversationType conversationType;
    private RongCallCommon.CallMediaType mediaType;
    private String callerUserId;
    private String inviterUserId;
    private long startTime;
    private List<CallUserProfile> participantUserList;

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    public void setSelfUserId(String selfUserId) {
        this.selfUserId = selfUserId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType type) {
        conversationType = type;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    public void setCallerUserId(String callerUserId) {
        this.callerUserId = callerUserId;
    }

    public String getInviterUserId() {
        return inviterUserId;
    }

    public void setInviterUserId(String inviterUserId) {
        this.inviterUserId = inviterUserId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<CallUserProfile> getParticipantUserList() {
        return participantUserList;
    }

    public void setParticipantUserList(List<CallUserProfile> list) {
        participantUserList = list;
    }
}

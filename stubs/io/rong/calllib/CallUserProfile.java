// Stand-in for RongCloud CallLib's CallUserProfile: one participant of a call.
package io.rong.calllib;

public class CallUserProfile {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

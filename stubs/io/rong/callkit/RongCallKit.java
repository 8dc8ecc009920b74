// Stand-in for RongCloud CallKit's RongCallKit: holds the provider of a group's call members.
package io.rong.callkit;

import java.util.ArrayList;

public class RongCallKit {
    public interface OnGroupMembersResult {
        void onGotMemberList(ArrayList<String> members);
    }

    public interface GroupMembersProvider {
        ArrayList<String> getMemberList(String groupId, OnGroupMembersResult result);
    }

    /** No group calls are placed by this stand-in, so the member list is never asked for. */
    public static void setGroupMemberProvider(GroupMembersProvider provider) {
    }
}

// Stand-in for RongCloud IMKit's RongMentionManager: collects the group members @-mentioned in the text being sent.
package io.rong.imkit.mention;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private MentionedInfo pending;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    /** Marks the members (from the kit's group members provider) whose names follow an '@' in text. */
    public void mentionMembers(String groupId, final String text) {
        RongIM.IGroupMembersProvider provider = RongIM.getInstance().getGroupMembersProvider();
        if (provider == null || text == null || text.indexOf('@') < 0) return;
        provider.getGroupMembers(groupId, users -> {
            List<String> ids = new ArrayList<>();
            for (UserInfo u : users) {
                if (u.getName() != null && !u.getName().isEmpty() && text.contains("@" + u.getName())) ids.add(u.getUserId());
            }
            if (!ids.isEmpty()) pending = new MentionedInfo(MentionedInfo.MentionedType.PART, ids, text);
        });
    }

    /** The mentions collected for the message being sent (null when nobody is mentioned); clears them. */
    public MentionedInfo onSendButtonClick() {
        MentionedInfo m = pending;
        pending = null;
        return m;
    }
}

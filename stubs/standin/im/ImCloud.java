// Stand-in for the RongCloud IM service: issues tokens, keeps the message log and relays messages between signed-in clients, in-process.
package standin.im;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.MessageContent;

public final class ImCloud {

    /** A signed-in client. */
    public interface Endpoint {
        void deliver(String toUserId, Envelope envelope);
    }

    /** One message as the cloud keeps it: targetId is the receiving user (PRIVATE) or the group id (GROUP). */
    public static final class Envelope {
        public final String uid, fromUserId, targetId, objectName;
        public final ConversationType type;
        public final byte[] content;
        public final long sentTime;

        Envelope(String uid, String fromUserId, ConversationType type, String targetId, String objectName,
                 byte[] content, long sentTime) {
            this.uid = uid; this.fromUserId = fromUserId; this.type = type; this.targetId = targetId;
            this.objectName = objectName; this.content = content; this.sentTime = sentTime;
        }

        /** The encoded content as the IM JSON, e.g. {"content":"hi","extra":…} for RC:TxtMsg. */
        public String contentJson() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, Endpoint> ONLINE = new HashMap<>();
    private static final Map<String, Set<String>> GROUPS = new HashMap<>();
    private static final List<Envelope> LOG = new ArrayList<>();
    private static long lastTime;
    private static int seq;

    private ImCloud() {
    }

    /** A new token for userId; connect(token, …) accepts only tokens issued here and signs in as userId. */
    public static synchronized String issueToken(String userId) {
        if (userId == null || userId.isEmpty()) throw new IllegalArgumentException("userId");
        byte[] b = new byte[18];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        String token = sb.toString();
        TOKENS.put(token, userId);
        return token;
    }

    /** The user a token was issued for, or null for a token this cloud never issued. */
    public static synchronized String userIdForToken(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    public static synchronized void signIn(String userId, Endpoint endpoint) {
        ONLINE.put(userId, endpoint);
    }

    public static synchronized void signOut(String userId, Endpoint endpoint) {
        if (ONLINE.get(userId) == endpoint) ONLINE.remove(userId);
    }

    /** Sets who is in a group (the discussion backend calls this when it creates a group or changes its members). */
    public static synchronized void setGroupMembers(String groupId, Collection<String> userIds) {
        GROUPS.put(groupId, new LinkedHashSet<>(userIds));
    }

    /** Test hook: the members of a group, or null while nobody has set them. */
    public static synchronized Set<String> groupMembers(String groupId) {
        Set<String> m = GROUPS.get(groupId);
        return m == null ? null : new LinkedHashSet<>(m);
    }

    /** Lets a second user (a patient, another doctor) send into a conversation; a signed-in receiver gets it. */
    public static void sendAs(String fromUserId, ConversationType type, String targetId, MessageContent content) {
        String objectName = RongIMClient.objectNameOf(content.getClass());
        if (post(fromUserId, type, targetId, objectName, content.encode()) == null) {
            throw new IllegalStateException(fromUserId + " is not in group " + targetId);
        }
    }

    /** Logs a message and relays it; null when the sender is not a member of the (known) group. */
    public static Envelope post(String fromUserId, ConversationType type, String targetId, String objectName,
                                byte[] content) {
        Envelope e;
        Map<String, Endpoint> to = new HashMap<>();
        synchronized (ImCloud.class) {
            Set<String> members = type == ConversationType.GROUP ? GROUPS.get(targetId) : null;
            if (members != null && !members.contains(fromUserId)) return null;
            long now = Math.max(System.currentTimeMillis(), lastTime + 1);
            lastTime = now;
            e = new Envelope(Long.toString(now, 36).toUpperCase() + "-" + (++seq), fromUserId, type, targetId,
                    objectName, content, now);
            LOG.add(e);
            for (Map.Entry<String, Endpoint> o : ONLINE.entrySet()) {
                String u = o.getKey();
                boolean receives = type == ConversationType.GROUP
                        ? (members == null || members.contains(u)) : u.equals(targetId);
                if (receives && !u.equals(fromUserId)) to.put(u, o.getValue());
            }
        }
        for (Map.Entry<String, Endpoint> o : to.entrySet()) o.getValue().deliver(o.getKey(), e);
        return e;
    }

    /** The log of one conversation as seen by userId (PRIVATE: both directions with targetId; GROUP: the group), oldest first. */
    public static synchronized List<Envelope> history(String userId, ConversationType type, String targetId) {
        List<Envelope> out = new ArrayList<>();
        for (Envelope e : LOG) {
            if (e.type != type) continue;
            boolean in = type == ConversationType.GROUP ? e.targetId.equals(targetId)
                    : (e.fromUserId.equals(userId) && e.targetId.equals(targetId))
                    || (e.fromUserId.equals(targetId) && e.targetId.equals(userId));
            if (in) out.add(e);
        }
        return out;
    }
}

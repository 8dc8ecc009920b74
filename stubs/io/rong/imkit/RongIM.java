// Stand-in for RongCloud IMKit's RongIM: the UI kit's entry (send hooks, info providers and caches, message renderers, opening a conversation).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.DefaultMessageProvider;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    /**
     * Only two codes exist in this stub. The library's enum has more, such as the sender being
     * blocked by the receiver.
     */
    public enum SentMessageErrorCode { NOT_IN_GROUP, UNKNOWN }

    public interface OnSendMessageListener {
        /** Before sending; may change the message, null cancels it. */
        Message onSend(Message message);

        /** After sending; errorCode is null on success. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    /** Sees each received message first; true keeps it from the receive listener. */
    public interface MessageInterceptor {
        boolean intercept(Message message);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static GroupUserInfoProvider groupUserInfoProvider;
    private static boolean cacheUsers = true;
    private static boolean cacheGroups = true;

    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new HashMap<>();
    private final Set<String> asked = new HashSet<>();
    private final List<IContainerItemProvider.MessageProvider> templates = new ArrayList<>();
    private final IContainerItemProvider.MessageProvider defaultProvider = new DefaultMessageProvider();
    private IGroupMembersProvider groupMembersProvider;
    private OnSendMessageListener sendListener;
    private MessageInterceptor interceptor;
    private RongIMClient.OnReceiveMessageListener receiveListener;
    private boolean attachUserInfo;

    private RongIM() {
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            if (interceptor != null && interceptor.intercept(message)) return true;
            return receiveListener != null && receiveListener.onReceived(message, left);
        });
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        RongIMClient.init(context, appKey);
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUsers = isCacheUserInfo;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
        cacheGroups = isCacheGroupInfo;
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        // The cache flag is ignored here: getGroupUserInfo stores every non-null answer. The
        // library keeps member info only when the flag is true.
        groupUserInfoProvider = provider;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void setMessageAttachedUserInfo(boolean state) {
        attachUserInfo = state;
    }

    public void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** Registers the renderer of the content class named by the provider's @ProviderTag. */
    public synchronized void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) throw new IllegalArgumentException("ProviderTag not found");
        for (int i = templates.size() - 1; i >= 0; i--) {
            if (templates.get(i).getClass().getAnnotation(ProviderTag.class).messageContent() == tag.messageContent()) {
                templates.remove(i);
            }
        }
        templates.add(provider);
    }

    /** The renderer for a content class: its registered template, else the kit's built-in one. */
    public synchronized IContainerItemProvider.MessageProvider getMessageProvider(Class<?> contentClass) {
        for (IContainerItemProvider.MessageProvider p : templates) {
            if (p.getClass().getAnnotation(ProviderTag.class).messageContent() == contentClass) return p;
        }
        for (IContainerItemProvider.MessageProvider p : templates) {
            if (p.getClass().getAnnotation(ProviderTag.class).messageContent().isAssignableFrom(contentClass)) return p;
        }
        return defaultProvider;
    }

    public void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendListener = listener;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public IGroupMembersProvider getGroupMembersProvider() {
        return groupMembersProvider;
    }

    /** Read receipts are not kept by this stand-in. */
    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) {
    }

    /** Sends through the send listener and the IM client; returns the stored message (null when the listener cancels). */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                               String pushContent, String pushData,
                               final RongIMClient.ResultCallback<Message> callback) {
        if (attachUserInfo && content.getUserInfo() == null && getCurrentUserId() != null) {
            UserInfo me = getUserInfo(getCurrentUserId());
            content.setUserInfo(me != null ? me : new UserInfo(getCurrentUserId(), null, null));
        }
        // pushContent and pushData are never read in this stub. The library uses them for the push
        // notification sent to a receiver who is offline.
        Message message = Message.obtain(targetId, type, content);
        final OnSendMessageListener listener = sendListener;
        if (listener != null) {
            message = listener.onSend(message);
            if (message == null) return null;
        }
        final Message sending = message;
        return RongIMClient.getInstance().sendMessage(sending, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message m) {
                if (listener != null) listener.onSent(m, null);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Every client error other than NOT_IN_GROUP reaches the listener as UNKNOWN.
                if (listener != null) listener.onSent(sending, errorCode
                        == RongIMClient.ErrorCode.NOT_IN_GROUP ? SentMessageErrorCode.NOT_IN_GROUP : SentMessageErrorCode.UNKNOWN);
                if (callback != null) callback.onError(errorCode);
            }
        });
    }

    /** Stores a message as sent by the current user, without relaying it. */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        Message m = Message.obtain(targetId, type, content);
        m.setMessageDirection(Message.MessageDirection.SEND);
        m.setSenderUserId(getCurrentUserId());
        m.setSentStatus(sentStatus);
        m.setSentTime(sentTime);
        insert(m, callback);
    }

    /** Stores a message from senderUserId, without relaying it. */
    public void insertMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                              MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        Message m = Message.obtain(targetId, type, content);
        boolean mine = senderUserId != null && senderUserId.equals(getCurrentUserId());
        m.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        m.setSentStatus(mine ? Message.SentStatus.SENT : Message.SentStatus.RECEIVED);
        m.setSenderUserId(senderUserId);
        m.setSentTime(sentTime);
        m.setReceivedTime(System.currentTimeMillis());
        insert(m, callback);
    }

    private void insert(final Message m, final RongIMClient.ResultCallback<Message> callback) {
        RongIMClient.getInstance().insertMessage(m);
        if (callback != null) RongIMClient.runOnMain(() -> callback.onSuccess(m));
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info == null) return;
        synchronized (this) {
            users.put(info.getUserId(), info);
        }
        namesChanged();
    }

    public void refreshGroupInfoCache(Group group) {
        if (group == null) return;
        synchronized (this) {
            groups.put(group.getId(), group);
        }
        namesChanged();
    }

    /** Names come from info providers asked while rows are drawn: redraw after, not inside, that pass. */
    private static void namesChanged() {
        new Handler(Looper.getMainLooper()).post(() -> RongIMClient.getInstance().notifyStore(null, null));
    }

    /** A user's info from the cache, else from the user info provider (asked once per user). */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        synchronized (this) {
            // With caching off, the provider's answer is returned but not stored, and the "u:" key
            // stops a second ask. So the next call for the same user gives null, whereas the
            // library asks the provider again when caching is off.
            if (users.containsKey(userId) || userInfoProvider == null || !asked.add("u:" + userId)) return users.get(userId);
        }
        UserInfo info = userInfoProvider.getUserInfo(userId);
        if (info != null && cacheUsers) refreshUserInfoCache(info);
        return info;
    }

    /** A group's info from the cache, else from the group info provider (asked once per group). */
    public Group getGroupInfo(String groupId) {
        synchronized (this) {
            // With caching off, a second call for the same group gives null here, because the "g:"
            // key blocks another ask and nothing was stored. The library would ask the provider
            // again.
            if (groups.containsKey(groupId) || groupInfoProvider == null || !asked.add("g:" + groupId)) return groups.get(groupId);
        }
        Group group = groupInfoProvider.getGroupInfo(groupId);
        if (group != null && cacheGroups) refreshGroupInfoCache(group);
        return group;
    }

    /** A member's info inside a group, from the group user info provider (asked once per member). */
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        String key = groupId + "/" + userId;
        synchronized (this) {
            if (groupUsers.containsKey(key) || groupUserInfoProvider == null || !asked.add("m:" + key)) return groupUsers.get(key);
        }
        GroupUserInfo info = groupUserInfoProvider.getGroupUserInfo(groupId, userId);
        if (info != null) {
            synchronized (this) {
                groupUsers.put(key, info);
            }
        }
        return info;
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        startConversation(context, type, targetId, title, null);
    }

    /** Opens the app's conversation screen: VIEW rong://<package>/conversation/<type>?targetId=…&title=… */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title,
                                  Bundle extras) {
        if (context == null || type == null || targetId == null || targetId.isEmpty()) {
            throw new IllegalArgumentException("context, type and targetId are required");
        }
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (extras != null) intent.putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

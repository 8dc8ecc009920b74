// Stand-in for RongCloud IMLib's RongIMClient: an in-process client of standin.im.ImCloud with a local message store per signed-in user.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.callkit.VideoCallActivity;
import io.rong.calllib.message.CallAcceptMessage;
import io.rong.calllib.message.CallHangupMessage;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.calllib.message.MultiCallEndMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import standin.im.ImCloud;

public class RongIMClient {

    /**
     * Four codes only; the SDK's ErrorCode has many more, each with a numeric value.
     */
    public enum ErrorCode { PARAMETER_ERROR, IPC_DISCONNECT, NOT_IN_GROUP, UNKNOWN }

    public enum MediaType { AUDIO, VIDEO }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    /**
     * This listener has no callback method, and nothing here registers one. The SDK's listener has
     * onChanged(ConnectionStatus), which it calls whenever the connection state changes.
     */
    public interface ConnectionStatusListener {
        /**
         * There are three states only. The SDK's enum also has others, such as CONNECTING,
         * NETWORK_UNAVAILABLE and KICKED_OFFLINE_BY_OTHER_CLIENT.
         */
        enum ConnectionStatus { CONNECTED, DISCONNECTED, TOKEN_INCORRECT }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** Stand-in hook through which the UI kit follows the store: a message added or updated, ids deleted, or (both null) names changed. */
    public interface StoreListener {
        void onStoreChanged(Message added, int[] deletedIds);
    }

    private static final class Store {
        int nextId = 1;
        final List<Message> messages = new ArrayList<>();
        final Map<String, Integer> unread = new HashMap<>();
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static Context appContext;
    private static OnReceiveMessageListener receiveListener;

    static {
        for (Class<? extends MessageContent> c : Arrays.asList(TextMessage.class, ImageMessage.class, VoiceMessage.class,
                RichContentMessage.class, GroupNotificationMessage.class, CallSTerminateMessage.class,
                CallHangupMessage.class, CallAcceptMessage.class, MultiCallEndMessage.class)) {
            registerMessageType(c);
        }
    }

    private final List<StoreListener> storeListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Store> stores = new HashMap<>();
    private final ImCloud.Endpoint endpoint = this::deliver;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String userId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The app key is ignored here. The SDK uses it to identify the app to RongCloud's servers.
     */
    public static void init(Context context, String appKey) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        synchronized (TYPES) {
            TYPES.put(objectNameOf(type), type);
        }
    }

    /** The @MessageTag name a content class travels under. */
    public static String objectNameOf(Class<?> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        // A class without @MessageTag falls back to its class name here, whereas the SDK's
        // registerMessageType rejects such a class.
        return tag != null ? tag.value() : type.getName();
    }

    static int flagOf(Class<?> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        return tag != null ? tag.flag() : MessageTag.ISCOUNTED;
    }

    /** Rebuilds a content from its object name and bytes through the registered type; null for an unknown type. */
    public static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> c;
        synchronized (TYPES) {
            c = TYPES.get(objectName);
        }
        try {
            return c == null ? null : c.getConstructor(byte[].class).newInstance((Object) data);
        } catch (Exception e) {
            return null;
        }
    }

    /** Runs now on the main thread, else posts to it (callbacks reach the app on the main thread). */
    public static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * The result comes at once, from a token lookup and no network: any token that ImCloud maps to
     * a user succeeds, and any other token gives onTokenIncorrect. The SDK instead authenticates
     * with its servers asynchronously and can also report other errors through onError.
     */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final RongIMClient c = INSTANCE;
        final String uid = ImCloud.userIdForToken(token);
        if (uid == null) {
            c.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) runOnMain(callback::onTokenIncorrect);
            return c;
        }
        synchronized (c) {
            if (c.userId != null && !c.userId.equals(uid)) ImCloud.signOut(c.userId, c.endpoint);
            c.userId = uid;
        }
        ImCloud.signIn(uid, c.endpoint);
        c.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) runOnMain(() -> callback.onSuccess(uid));
        return c;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        status = s;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public synchronized String getCurrentUserId() {
        return userId;
    }

    public void logout() {
        synchronized (this) {
            if (userId != null) ImCloud.signOut(userId, endpoint);
            userId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void addStoreListener(StoreListener l) {
        storeListeners.add(l);
    }

    public void removeStoreListener(StoreListener l) {
        storeListeners.remove(l);
    }

    /** Tells the kit's views that something changed. */
    public void notifyStore(final Message added, final int[] deletedIds) {
        runOnMain(() -> {
            for (StoreListener l : storeListeners) l.onStoreChanged(added, deletedIds);
        });
    }

    private Store store() {
        String key = userId == null ? "" : userId;
        Store s = stores.get(key);
        if (s == null) stores.put(key, s = new Store());
        return s;
    }

    private static String key(ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private void keep(Message m) {
        Store s = store();
        m.setMessageId(s.nextId++);
        s.messages.add(m);
    }

    /** Stores and relays an outgoing message; the callback hears SENT or the error. */
    public Message sendMessage(final Message m, final ResultCallback<Message> callback) {
        MessageContent content = m.getContent();
        String objectName = objectNameOf(content.getClass());
        ErrorCode error = null;
        synchronized (this) {
            m.setObjectName(objectName);
            m.setSenderUserId(userId);
            m.setMessageDirection(Message.MessageDirection.SEND);
            m.setSentTime(System.currentTimeMillis());
            m.setSentStatus(Message.SentStatus.SENDING);
            if ((flagOf(content.getClass()) & MessageTag.ISPERSISTED) != 0) keep(m);
        }
        if (status != ConnectionStatusListener.ConnectionStatus.CONNECTED || userId == null) {
            error = ErrorCode.IPC_DISCONNECT;
        } else {
            ImCloud.Envelope e = ImCloud.post(userId, m.getConversationType(), m.getTargetId(), objectName,
                    content.encode());
            if (e == null) {
                error = ErrorCode.NOT_IN_GROUP;
            } else {
                m.setUId(e.uid);
                m.setSentTime(e.sentTime);
            }
        }
        m.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        if ((flagOf(content.getClass()) & MessageTag.ISPERSISTED) != 0) notifyStore(m, null);
        if (callback != null) {
            final ErrorCode err = error;
            runOnMain(() -> {
                if (err == null) callback.onSuccess(m);
                else callback.onError(err);
            });
        }
        return m;
    }

    /** Puts a message into the local store only (no relay). */
    public synchronized Message insertMessage(Message m) {
        if (m.getObjectName() == null) m.setObjectName(objectNameOf(m.getContent().getClass()));
        keep(m);
        notifyStore(m, null);
        return m;
    }

    private void deliver(String toUserId, ImCloud.Envelope e) {
        MessageContent content = decode(e.objectName, e.content);
        if (content == null) return; // a type this client has not registered
        final Message m = fromEnvelope(e, content, toUserId);
        int flag = flagOf(content.getClass());
        synchronized (this) {
            if (!toUserId.equals(userId)) return;
            if ((flag & MessageTag.ISPERSISTED) != 0) keep(m);
            if ((flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
                String k = key(m.getConversationType(), m.getTargetId());
                Integer n = store().unread.get(k);
                store().unread.put(k, n == null ? 1 : n + 1);
            }
        }
        if (content instanceof CallAcceptMessage || content instanceof CallHangupMessage) { // call signals go to the call kit
            runOnMain(() -> VideoCallActivity.onSignal(m));
            return;
        }
        runOnMain(() -> {
            OnReceiveMessageListener l = receiveListener;
            // left is always 0 here, because each envelope is delivered on its own. In the SDK it
            // counts the messages still to come in the same batch.
            if (l != null) l.onReceived(m, 0);
        });
        if ((flag & MessageTag.ISPERSISTED) != 0) notifyStore(m, null);
    }

    private static Message fromEnvelope(ImCloud.Envelope e, MessageContent content, String me) {
        boolean mine = e.fromUserId.equals(me);
        String target = e.type == ConversationType.GROUP || mine ? e.targetId : e.fromUserId;
        Message m = Message.obtain(target, e.type, content);
        m.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        m.setSentStatus(mine ? Message.SentStatus.SENT : Message.SentStatus.RECEIVED);
        m.setSenderUserId(e.fromUserId);
        m.setSentTime(e.sentTime);
        m.setReceivedTime(mine ? e.sentTime : System.currentTimeMillis());
        m.setObjectName(e.objectName);
        m.setUId(e.uid);
        return m;
    }

    public boolean deleteMessages(int[] ids) {
        boolean found = false;
        synchronized (this) {
            for (int id : ids) {
                for (int i = store().messages.size() - 1; i >= 0; i--) {
                    if (store().messages.get(i).getMessageId() == id) {
                        store().messages.remove(i);
                        found = true;
                    }
                }
            }
        }
        notifyStore(null, ids);
        return found;
    }

    public void deleteMessages(int[] ids, final ResultCallback<Boolean> callback) {
        final boolean found = deleteMessages(ids);
        if (callback != null) runOnMain(() -> callback.onSuccess(found));
    }

    public synchronized int getUnreadCount(ConversationType type, String targetId) {
        Integer n = store().unread.get(key(type, targetId));
        return n == null ? 0 : n;
    }

    public synchronized boolean clearMessagesUnreadStatus(ConversationType type, String targetId) {
        for (Message m : store().messages) {
            if (m.getConversationType() == type && targetId.equals(m.getTargetId())) m.getReceivedStatus().setRead();
        }
        return store().unread.remove(key(type, targetId)) != null;
    }

    public void getConversationList(final ResultCallback<List<Conversation>> callback, ConversationType... types) {
        final List<Conversation> out;
        synchronized (this) {
            List<ConversationType> wanted = Arrays.asList(types);
            Map<String, Conversation> map = new LinkedHashMap<>();
            for (Message m : store().messages) {
                if (!wanted.isEmpty() && !wanted.contains(m.getConversationType())) continue;
                String k = key(m.getConversationType(), m.getTargetId());
                Conversation c = map.get(k);
                if (c == null) {
                    map.put(k, c = new Conversation());
                    c.setTargetId(m.getTargetId());
                    Integer n = store().unread.get(k);
                    c.setUnreadMessageCount(n == null ? 0 : n);
                }
                if (c.getLatestMessage() == null || m.getSentTime() >= c.getSentTime()) {
                    c.setLatestMessage(m.getContent());
                    c.setSenderUserId(m.getSenderUserId());
                    c.setSentTime(m.getSentTime());
                    c.setReceivedTime(m.getReceivedTime() != 0 ? m.getReceivedTime() : m.getSentTime());
                }
            }
            out = new ArrayList<>(map.values());
            Collections.sort(out, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        }
        if (callback != null) runOnMain(() -> callback.onSuccess(out));
    }

    /** Local messages of a conversation older than oldestMessageId (-1: the newest), newest first. */
    public void getHistoryMessages(ConversationType type, String targetId, int oldestMessageId, int count,
                                   final ResultCallback<List<Message>> callback) {
        final List<Message> out = new ArrayList<>();
        synchronized (this) {
            List<Message> all = store().messages;
            for (int i = all.size() - 1; i >= 0 && out.size() < count; i--) {
                Message m = all.get(i);
                if (m.getConversationType() == type && targetId.equals(m.getTargetId())
                        && (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId)) {
                    out.add(m);
                }
            }
        }
        runOnMain(() -> callback.onSuccess(out));
    }

    /** The cloud's log of a conversation before dateTime (0: now), newest first; messages new to this device are stored. */
    public void getRemoteHistoryMessages(ConversationType type, String targetId, long dateTime, int count,
                                         final ResultCallback<List<Message>> callback) {
        final List<Message> out = new ArrayList<>();
        synchronized (this) {
            if (userId == null) {
                runOnMain(() -> callback.onError(ErrorCode.IPC_DISCONNECT));
                return;
            }
            List<ImCloud.Envelope> log = ImCloud.history(userId, type, targetId);
            for (int i = log.size() - 1; i >= 0 && out.size() < count; i--) {
                ImCloud.Envelope e = log.get(i);
                if (dateTime > 0 && e.sentTime >= dateTime) continue;
                Message known = null;
                for (Message m : store().messages) if (e.uid.equals(m.getUId())) known = m;
                if (known == null) {
                    MessageContent c = decode(e.objectName, e.content);
                    if (c == null || (flagOf(c.getClass()) & MessageTag.ISPERSISTED) == 0) continue; // unregistered, or a status message
                    known = fromEnvelope(e, c, userId);
                    known.getReceivedStatus().setRead();
                    keep(known);
                }
                out.add(known);
            }
        }
        runOnMain(() -> callback.onSuccess(out));
    }

    /** A stored message by id, or null. */
    public synchronized Message getMessage(int messageId) {
        for (Message m : store().messages) if (m.getMessageId() == messageId) return m;
        return null;
    }
}

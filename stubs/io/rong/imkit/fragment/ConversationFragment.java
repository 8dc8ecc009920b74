// Stand-in for RongCloud IMKit's ConversationFragment: shows one conversation's messages through the registered providers, with the input bar.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * This stub shows only the message list and the input bar; the kit's ConversationFragment also has
 * an unread-message bar and read receipts.
 */
public class ConversationFragment extends Fragment implements RongIMClient.StoreListener {

    public enum LoadMessageDirection { DOWN, UP }

    private static final int PAGE = 10;
    private final List<UIMessage> items = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private Conversation.ConversationType conversationType;
    private String targetId;
    private ListView list;
    private RongExtension extension;
    private boolean remoteDone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity() == null ? null : getActivity().getIntent().getData();
        if (uri != null && uri.getPathSegments().size() > 1) {
            conversationType = Conversation.ConversationType.valueOf(
                    uri.getPathSegments().get(1).toUpperCase(Locale.US));
            targetId = uri.getQueryParameter("targetId");
        }
        View v = inflater.inflate(R.layout.rc_fr_conversation, container, false);
        list = v.findViewById(R.id.rc_list);
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0) loadOlder();
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        });
        extension = v.findViewById(R.id.rc_extension);
        extension.setConversation(this, conversationType, targetId);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (targetId == null) return;
        RongIMClient.getInstance().addStoreListener(this);
        if (conversationType == Conversation.ConversationType.GROUP) RongIM.getInstance().getGroupInfo(targetId);
        loadOlder();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (targetId != null) RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreListener(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    /** Older messages from the device's store, newest first (lastMessageId -1: from the newest). */
    public void getHistoryMessage(Conversation.ConversationType type, String targetId, int lastMessageId, int count,
                                  LoadMessageDirection direction, IHistoryDataResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, lastMessageId, count, wrap(callback));
    }

    /** Older messages from the IM cloud, before dateTime (0: now), newest first. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count,
                                         IHistoryDataResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getRemoteHistoryMessages(type, targetId, dateTime, count, wrap(callback));
    }

    private static RongIMClient.ResultCallback<List<Message>> wrap(final IHistoryDataResultCallback<List<Message>> cb) {
        return new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                cb.onResult(messages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                cb.onError();
            }
        };
    }

    /** Loads the page before the oldest shown message: the store first, the cloud once the store has none. */
    private void loadOlder() {
        if (targetId == null) return;
        int oldest = -1;
        for (UIMessage ui : items) {
            Message m = ui.getMessage();
            if (m.getMessageId() > 0 && RongIMClient.getInstance().getMessage(m.getMessageId()) == m
                    && (oldest < 0 || m.getMessageId() < oldest)) oldest = m.getMessageId();
        }
        getHistoryMessage(conversationType, targetId, oldest, PAGE, LoadMessageDirection.UP,
                new IHistoryDataResultCallback<List<Message>>() {
                    @Override
                    public void onResult(List<Message> data) {
                        if (data == null || data.isEmpty()) loadRemote();
                        else show(data, true);
                    }

                    @Override
                    public void onError() {
                        loadRemote();
                    }
                });
    }

    private void loadRemote() {
        if (remoteDone) return;
        long before = items.isEmpty() ? 0 : items.get(0).getSentTime();
        getRemoteHistoryMessages(conversationType, targetId, before, PAGE, new IHistoryDataResultCallback<List<Message>>() {
            @Override
            public void onResult(List<Message> data) {
                if (data == null || data.isEmpty()) remoteDone = true;
                else show(data, true);
            }

            @Override
            public void onError() {
                remoteDone = true;
            }
        });
    }

    private boolean shown(Message m) {
        for (UIMessage ui : items) {
            Message s = ui.getMessage();
            if (s == m || (m.getUId() != null && m.getUId().equals(s.getUId()))
                    || (m.getMessageId() != 0 && m.getMessageId() == s.getMessageId())) return true;
        }
        return false;
    }

    private void show(List<Message> messages, boolean older) {
        if (list == null) return;
        int before = items.size();
        for (Message m : messages) if (m != null && m.getContent() != null && !shown(m)) items.add(UIMessage.obtain(m));
        Collections.sort(items, (a, b) -> Long.compare(a.getSentTime(), b.getSentTime()));
        adapter.notifyDataSetChanged();
        list.setSelection(older && before > 0 ? items.size() - before : items.size() - 1);
    }

    @Override
    public void onStoreChanged(Message added, int[] deletedIds) {
        if (added != null && added.getConversationType() == conversationType && targetId != null
                && targetId.equals(added.getTargetId())) {
            List<Message> one = new ArrayList<>();
            one.add(added);
            show(one, false);
            if (isResumed()) RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        }
        if (deletedIds != null) {
            for (int id : deletedIds) {
                for (int i = items.size() - 1; i >= 0; i--) if (items.get(i).getMessageId() == id) items.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private String senderName(UIMessage ui) {
        String id = ui.getSenderUserId();
        MessageContent c = ui.getContent();
        if (c.getUserInfo() != null && c.getUserInfo().getName() != null && !c.getUserInfo().getName().isEmpty()) {
            return c.getUserInfo().getName();
        }
        if (conversationType == Conversation.ConversationType.GROUP) {
            GroupUserInfo g = RongIM.getInstance().getGroupUserInfo(targetId, id);
            if (g != null && g.getNickname() != null && !g.getNickname().isEmpty()) return g.getNickname();
        }
        UserInfo u = RongIM.getInstance().getUserInfo(id);
        return u != null && u.getName() != null && !u.getName().isEmpty() ? u.getName() : String.valueOf(id);
    }

    private static final class Holder {
        IContainerItemProvider.MessageProvider provider;
        TextView time, title, leftPortrait, rightPortrait, status;
        LinearLayout layout;
        View content;
    }

    private final class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(final int position, View convertView, ViewGroup parent) {
            final UIMessage ui = items.get(position);
            final MessageContent content = ui.getContent();
            final IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageProvider(content.getClass());
            Holder h = convertView == null ? null : (Holder) convertView.getTag();
            View row = convertView;
            if (h == null || h.provider != provider) {
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_message, parent, false);
                h = new Holder();
                h.provider = provider;
                h.time = row.findViewById(R.id.rc_time);
                h.title = row.findViewById(R.id.rc_title);
                h.leftPortrait = row.findViewById(R.id.rc_left_portrait);
                h.rightPortrait = row.findViewById(R.id.rc_right_portrait);
                h.status = row.findViewById(R.id.rc_status);
                h.layout = row.findViewById(R.id.rc_layout);
                ViewGroup box = row.findViewById(R.id.rc_content);
                h.content = provider.newView(parent.getContext(), box);
                box.addView(h.content);
                row.setTag(h);
            }
            ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
            boolean center = tag != null && tag.centerInHorizontal();
            boolean portrait = !center && (tag == null || tag.showPortrait());
            boolean send = ui.getMessageDirection() == Message.MessageDirection.SEND;
            long prev = position > 0 ? items.get(position - 1).getSentTime() : 0;
            h.time.setVisibility(ui.getSentTime() - prev > 3 * 60 * 1000 ? View.VISIBLE : View.GONE);
            h.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ui.getSentTime())));
            String name = portrait ? senderName(ui) : "";
            h.title.setVisibility(portrait ? View.VISIBLE : View.GONE);
            h.title.setText(name);
            h.title.setGravity(send ? Gravity.END : Gravity.START);
            // Portraits here are a coloured square holding the first letter of the sender's name,
            // unlike the kit, which shows the portrait image from the sender's UserInfo.
            TextView face = send ? h.rightPortrait : h.leftPortrait;
            h.leftPortrait.setVisibility(View.GONE);
            h.rightPortrait.setVisibility(View.GONE);
            if (portrait) {
                face.setVisibility(View.VISIBLE);
                face.setText(name.isEmpty() ? "?" : name.substring(0, 1));
                face.setBackgroundColor(Color.HSVToColor(new float[]{(String.valueOf(ui.getSenderUserId()).hashCode() & 0xff) * 1.4f, 0.5f, 0.75f}));
            }
            h.layout.setGravity(center ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START);
            Message.SentStatus s = ui.getMessage().getSentStatus();
            // Send states appear as plain text labels in this stub, unlike the kit, which shows a
            // progress spinner while sending and a resend icon on failure.
            String state = !send || center ? null : s == Message.SentStatus.SENDING ? "发送中"
                    : s == Message.SentStatus.FAILED ? "发送失败" : tag != null && tag.showReadState() ? "已发送" : null;
            h.status.setVisibility(state == null ? View.GONE : View.VISIBLE);
            h.status.setText(state);
            provider.bindView(h.content, position, content, ui);
            // on the row's container, so listeners a provider sets on its own views in bindView stay
            final View item = (View) h.content.getParent();
            item.setOnClickListener(v -> provider.onItemClick(v, position, content, ui));
            item.setOnLongClickListener(v -> {
                provider.onItemLongClick(v, position, content, ui);
                return true;
            });
            return row;
        }
    }
}

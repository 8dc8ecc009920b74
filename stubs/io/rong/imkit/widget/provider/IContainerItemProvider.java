// Stand-in for RongCloud IMKit's IContainerItemProvider: renders one message content inside a conversation row.
package io.rong.imkit.widget.provider;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {
    View newView(Context context, ViewGroup group);

    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {
        public abstract void bindView(View v, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T data);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        /** Offers to delete the message. */
        public void onItemLongClick(View view, int position, T content, final UIMessage message) {
            new AlertDialog.Builder(view.getContext())
                    .setItems(new String[]{"删除消息"}, (d, which) ->
                            RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null))
                    .show();
        }
    }
}

// Stand-in for RongCloud IMKit's RongExtension: the conversation's input bar (text box, send, "+" panel of plugins).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.message.TextMessage;

/**
 * This bar is built in code from plain views: a plus button, a text box and a send button. The
 * library's input bar also offers voice input and an emoji board, and this stub has neither.
 */
public class RongExtension extends LinearLayout {
    private final EditText input;
    private final LinearLayout panel;
    private final HorizontalScrollView panelScroll;
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private IPluginModule pendingPlugin;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button plus = new Button(context);
        plus.setText("+");
        input = new EditText(context);
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(plus);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        panel = new LinearLayout(context);
        panelScroll = new HorizontalScrollView(context);
        panelScroll.addView(panel);
        panelScroll.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(panelScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        plus.setOnClickListener(v -> togglePlugins());
        send.setOnClickListener(v -> sendText());
    }

    /** Binds the bar to the conversation its fragment shows. */
    public void setConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public EditText getInputEditText() {
        return input;
    }

    private void togglePlugins() {
        if (panelScroll.getVisibility() == VISIBLE) {
            panelScroll.setVisibility(GONE);
            return;
        }
        panel.removeAllViews();
        Context c = getContext();
        int size = (int) (48 * c.getResources().getDisplayMetrics().density);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(conversationType)) {
                TextView item = new TextView(c);
                Drawable icon = plugin.obtainDrawable(c);
                if (icon != null) {
                    icon.setBounds(0, 0, size, size);
                    item.setCompoundDrawables(null, icon, null, null);
                }
                item.setText(plugin.obtainTitle(c));
                item.setGravity(Gravity.CENTER);
                item.setPadding(size / 4, size / 4, size / 4, size / 4);
                item.setOnClickListener(v -> plugin.onClick(fragment, this));
                panel.addView(item);
            }
        }
        panelScroll.setVisibility(VISIBLE);
    }

    private void sendText() {
        String text = input.getText().toString();
        if (text.trim().isEmpty() || targetId == null) return;
        TextMessage message = TextMessage.obtain(text);
        if (conversationType == Conversation.ConversationType.GROUP) {
            RongMentionManager.getInstance().mentionMembers(targetId, text);
        }
        MentionedInfo mentioned = RongMentionManager.getInstance().onSendButtonClick();
        if (mentioned != null) message.setMentionedInfo(mentioned);
        RongIM.getInstance().sendMessage(conversationType, targetId, message, null, null, null);
        input.setText("");
    }

    /** Starts a plugin's activity; its result comes back to that plugin. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        // Only one plugin waits at a time, so a second call before the result arrives replaces the
        // first. The request code goes to the fragment unchanged, unlike the library, which packs
        // the plugin's position into the code.
        pendingPlugin = plugin;
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Any result goes to the waiting plugin, whatever its request code. The library instead finds
     * the plugin by decoding the request code.
     */
    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = pendingPlugin;
        pendingPlugin = null;
        if (plugin != null) plugin.onActivityResult(requestCode, resultCode, data);
    }
}

// Stand-in for RongCloud IMKit's built-in message providers: shows text, image, voice, rich-content, group, call and unknown messages.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.calllib.message.MultiCallEndMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * One provider renders every content type in this stub, and text shows without clickable links or
 * emoji. The kit instead registers a separate provider for each message type.
 */
@ProviderTag(messageContent = MessageContent.class)
public class DefaultMessageProvider extends IContainerItemProvider.MessageProvider<MessageContent> {

    @Override
    public View newView(Context context, ViewGroup group) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int p = (int) (8 * context.getResources().getDisplayMetrics().density);
        box.setPadding(p, p, p, p);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setMaxHeight(p * 20);
        image.setMaxWidth(p * 20);
        TextView text = new TextView(context);
        text.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        box.addView(image);
        box.addView(text);
        return box;
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        ViewGroup box = (ViewGroup) v;
        ImageView image = (ImageView) box.getChildAt(0);
        TextView text = (TextView) box.getChildAt(1);
        boolean center = content instanceof GroupNotificationMessage || content instanceof MultiCallEndMessage;
        box.setBackgroundColor(center ? Color.TRANSPARENT
                : message.getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.SEND
                ? Color.rgb(0xC8, 0xE6, 0xFF) : Color.WHITE);
        text.setTextColor(center ? Color.GRAY : Color.rgb(0x33, 0x33, 0x33));
        Uri uri = null;
        if (content instanceof ImageMessage) {
            ImageMessage m = (ImageMessage) content;
            uri = m.getThumUri() != null ? m.getThumUri() : m.getLocalUri();
        }
        image.setVisibility(uri != null ? View.VISIBLE : View.GONE);
        if (uri != null) image.setImageURI(uri);
        text.setVisibility(uri != null ? View.GONE : View.VISIBLE);
        text.setText(getContentSummary(content));
    }

    @Override
    public Spannable getContentSummary(MessageContent c) {
        String s;
        if (c instanceof TextMessage) s = ((TextMessage) c).getContent();
        else if (c instanceof ImageMessage) s = "[图片]";
        else if (c instanceof VoiceMessage) s = "[语音] " + ((VoiceMessage) c).getDuration() + "\"";
        else if (c instanceof RichContentMessage) s = "[图文] " + ((RichContentMessage) c).getTitle() + "\n"
                + ((RichContentMessage) c).getContent();
        else if (c instanceof GroupNotificationMessage) {
            GroupNotificationMessage g = (GroupNotificationMessage) c;
            s = g.getMessage() != null ? g.getMessage() : g.getOperation();
        } else if (c instanceof CallSTerminateMessage) {
            CallSTerminateMessage m = (CallSTerminateMessage) c;
            s = "[通话] " + (m.getExtra() != null ? "通话时长 " + m.getExtra()
                    : String.valueOf(m.getReason()));
        } else if (c instanceof MultiCallEndMessage) s = "通话已结束";
        else s = "[当前版本不支持此消息]";
        return new SpannableString(s == null ? "" : s);
    }

    /**
     * Images and rich content go to whatever app handles ACTION_VIEW, and voice plays through a
     * bare MediaPlayer. The kit opens its own picture viewer and plays voice through its audio
     * manager.
     */
    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        try {
            if (content instanceof VoiceMessage && ((VoiceMessage) content).getUri() != null) {
                MediaPlayer player = MediaPlayer.create(view.getContext(), ((VoiceMessage) content).getUri());
                if (player != null) {
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.start();
                }
            } else if (content instanceof ImageMessage || content instanceof RichContentMessage) {
                Uri uri = content instanceof ImageMessage
                        ? (((ImageMessage) content).getLocalUri() != null ? ((ImageMessage) content).getLocalUri()
                        : ((ImageMessage) content).getRemoteUri())
                        : Uri.parse(String.valueOf(((RichContentMessage) content).getUrl()));
                if (uri != null) view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }
        } catch (Exception ignored) {
            // no viewer or player on this device
        }
    }
}

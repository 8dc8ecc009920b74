// Stand-in for RongCloud CallKit's VideoPlugin: the "video call" button; it calls the private chat's target (VideoCallActivity),
// group calls are not rebuilt here, so there it says so.
package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class VideoPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_plugin_default);
    }

    @Override
    public String obtainTitle(Context context) {
        return "视频通话";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        if (extension.getConversationType() == Conversation.ConversationType.PRIVATE) {
            VideoCallActivity.start(currentFragment.getContext(), extension.getTargetId());
            return;
        }
        Toast.makeText(currentFragment.getContext(), "此设备不支持音视频通话", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

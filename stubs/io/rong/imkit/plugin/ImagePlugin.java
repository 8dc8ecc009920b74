// Stand-in for RongCloud IMKit's ImagePlugin: picks a picture and sends it as an ImageMessage into the open conversation.
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import io.rong.imkit.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.message.ImageMessage;

/**
 * This stub uses the system content picker and sends one picture, unlike the kit's ImagePlugin,
 * which opens its own multi-picture selector.
 */
public class ImagePlugin implements IPluginModule {
    private RongExtension extension;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_plugin_default);
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        this.extension = extension;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        extension.startActivityForPluginResult(pick, 23, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || uri == null || extension == null) return;
        // The picked URI serves as both thumbnail and local file, with no compression step before
        // sending.
        RongIM.getInstance().sendMessage(extension.getConversationType(), extension.getTargetId(),
                ImageMessage.obtain(uri, uri, false), null, null, null);
    }
}

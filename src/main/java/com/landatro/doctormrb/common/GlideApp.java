/*
 * Returns Glide's request manager for a context or fragment as GlideRequestManager; the cast
 * succeeds only if Glide builds its managers as that type.
 */
package com.landatro.doctormrb.common;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

public final class GlideApp {

    public static GlideRequestManager getGlide(Context context){
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager getGlide(Fragment fragment){
        return (GlideRequestManager) Glide.with(fragment);
    }

}

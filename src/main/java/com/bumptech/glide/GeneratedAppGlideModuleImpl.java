/*
 * Passes each of Glide's configuration hooks to one CommAppGlideModule instance, so options,
 * registered components and the manifest-parsing choice all come from that module. No module
 * classes are excluded. The factory returned here makes every RequestManager a
 * GlideRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.landatro.doctormrb.common.CommAppGlideModule;
import com.landatro.doctormrb.common.GlideRequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module as Glide looks it up (the class Glide's annotation processor would write): it
 * applies CommAppGlideModule and makes Glide.with() hand out GlideRequestManagers, as GlideApp expects.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Built once per instance; applyOptions, registerComponents and isManifestParsingEnabled all
     * forward to this same module.
     */
    private final CommAppGlideModule appGlideModule = new CommAppGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes nothing, so every module Glide collects stays in use.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // A new GlideRequestManager is made on each call, bound to the lifecycle and tree
                // node that Glide passes in.
                return new GlideRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}

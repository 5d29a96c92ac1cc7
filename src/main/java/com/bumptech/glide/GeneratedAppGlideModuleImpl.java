/*
 * Gives Glide the app's module settings: manifest parsing is off, no module classes are excluded,
 * and every request manager it builds is a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import cn.welnotor.android.GlideRequests;

/**
 * The app's Glide module, found by Glide at start: its request managers are GlideRequests, which
 * GlideApp hands out.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // With this false, Glide does not look for modules declared in the Android manifest.
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference matches the factory method, so the retriever builds
        // GlideRequests in place of plain request managers.
        return GlideRequests::new;
    }
}

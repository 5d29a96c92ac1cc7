/*
 * Static entry points that take Glide's request manager for a Context, Fragment or View and cast
 * it to GlideRequests, so callers get GlideRequest chains with the app's typed options.
 */
package cn.welnotor.android;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Entry point of the app's typed Glide API: the request managers it hands out are GlideRequests.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast only succeeds when Glide hands out GlideRequests instances; any other
        // RequestManager would throw ClassCastException here.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
}

package com.elderex.reader.authors;

import android.graphics.drawable.Drawable;
import android.view.View;

import image.ImageLoadCallback;


/**
 * Hides the header progress bar once the image request ends, whether it succeeded or failed, so
 * the spinner never stays on screen.
 */
public final class HeaderImageCallback implements ImageLoadCallback<Drawable> {
    public final authorDetailsActivity.LemmaCallback activity;

    public HeaderImageCallback(authorDetailsActivity.LemmaCallback activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        activity.outer.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadFailed() {
        activity.outer.binding.progressBar.setVisibility(View.GONE);
    }
}

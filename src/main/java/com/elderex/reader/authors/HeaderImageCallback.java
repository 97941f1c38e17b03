/*
 * Hides the author page's progress bar once the header image load ends, whether it succeeded or
 * failed. It reaches that view through the activity held by the lemma callback it is built with.
 */
package com.elderex.reader.authors;

import android.graphics.drawable.Drawable;
import android.view.View;

import image.ImageLoadCallback;


public final class HeaderImageCallback implements ImageLoadCallback<Drawable> {
    public final authorDetailsActivity.LemmaCallback lemmaCallback;

    public HeaderImageCallback(authorDetailsActivity.LemmaCallback lemmaCallback) {
        this.lemmaCallback = lemmaCallback;
    }

    @Override
    public final void onResourceReady(Object resource) {
        lemmaCallback.activity.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadFailed() {
        lemmaCallback.activity.binding.progressBar.setVisibility(View.GONE);
    }
}

package com.elderex.reader.article;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elderex.reader.R;

/**
 * Loads an image URL into a view with Glide, showing the article placeholder while it loads and
 * when it fails.
 */
public final class Glide_loader {
    public static void load(String url, ImageView view) {
        // Glide ties the request to the view's lifecycle; a null url shows the error drawable.
        Glide.with(view).load(url).placeholder(R.drawable.place_holder_article_radius).error(R.drawable.place_holder_article_radius).into(view);
    }
}

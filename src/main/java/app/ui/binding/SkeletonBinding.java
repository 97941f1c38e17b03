package app.ui.binding;

import androidx.annotation.NonNull;

import com.skydoves.androidveil.VeilLayout;

/**
 * Both fields are whatever the caller passes; nothing here requires them to differ.
 */
public final class SkeletonBinding {

    @NonNull
    public final VeilLayout rootView;
    public final VeilLayout veilLayout;
    // The names ArticleFragment uses: titleVeil is shown and hidden, contentVeil veiled and
    // unveiled.
    public final VeilLayout titleVeil;
    public final VeilLayout contentVeil;

    public SkeletonBinding(
            @NonNull VeilLayout rootView,
            @NonNull VeilLayout veilLayout) {
        this.rootView = rootView;
        this.veilLayout = veilLayout;
        this.titleVeil = rootView;
        this.contentVeil = veilLayout;
    }

}

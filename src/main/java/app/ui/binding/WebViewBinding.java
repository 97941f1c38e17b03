package app.ui.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the four child views; the root argument is not stored, so no getRoot is available.
 */
public final class WebViewBinding {

    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final WebView webView;
    // The names urlBrowseActivity uses.
    public final ImageView back;
    public final TextView title;
    public final WebView webview;

    public WebViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull ProgressBar progressBar,
            @NonNull TextView titleText,
            @NonNull WebView webView) {
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.webView = webView;
        this.back = imageView;
        this.title = titleText;
        this.webview = webView;
    }

}

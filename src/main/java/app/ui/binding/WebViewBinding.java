/*
 * Holds the back button, progress bar, title and WebView of a web page layout. The root passed to
 * the constructor is not stored, so there is no getRoot and the caller looks up every view itself.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewBinding {

    public final ImageView back;
    public final ProgressBar progressBar;
    public final TextView title;
    public final WebView webview;

    public WebViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView back,
            @NonNull ProgressBar progressBar,
            @NonNull TextView title,
            @NonNull WebView webview) {
        this.back = back;
        this.progressBar = progressBar;
        this.title = title;
        this.webview = webview;
    }

}

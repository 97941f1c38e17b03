/*
 * Shows a web page in a WebView with a back button and a title bar, taking the address and the
 * initial title from the launching intent. onCreate binds the views, applies forced dark mode when
 * the app setting is 1, loads the page, and installs a chrome client and a web client. On every
 * progress update the chrome client hides two page banners by script. Once loading passes 60
 * percent it swaps in the page's own title if that title contains a CJK ideograph, and it hides
 * the progress bar at 100. The web client shows the bar again on each page start, back steps
 * through web history before closing, and onDestroy tears the WebView down.
 */
package com.elderex.reader.browse;

import app.clicks.ClickAction;

import theme.ThemeAttrs;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.webkit.WebViewFeature;

import com.elderex.reader.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.WebViewBinding;

import theme.DarkModeUtils;

import views.ViewBindings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.gyf.immersionbar.ImmersionBar;
import androidx.webkit.WebSettingsCompat;

public class urlBrowseActivity extends AppCompatActivity {

    /**
     * Null until onCreate binds the layout; finish, onBackPressed and onDestroy all use it.
     */
    public WebViewBinding binding;
    public String url;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isDark = DarkModeUtils.isDarkMode(this);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.navigationBarColorInt(ThemeAttrs.getColor(this, R.attr.backgroundColor, Color.WHITE));
        statusBar.statusBarDarkFont(!isDark);
        statusBar.navigationBarDarkIcon(isDark);
        statusBar.init();
        View view = getLayoutInflater().inflate(R.layout.activity_url, null, false);
        // missingId names the view whose lookup fails first; constraintLayout3 is only checked for
        // presence and is not kept.
        int missingId = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (back != null) {
            missingId = R.id.constraintLayout3;
            if (ViewBindings.findChildViewById(view, R.id.constraintLayout3) != null) {
                missingId = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (titleView != null) {
                        WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webview);
                        if (webView != null) {
                            binding = new WebViewBinding(root, back, progressBar, titleView, webView);
                            setContentView(root);

                            url = getIntent().getStringExtra("url");
                            String title = getIntent().getStringExtra("title");
                            // The title extra may be absent; a TextView given null simply shows no
                            // text.
                            binding.title.setText(title);
                            //开启黑暗模式
                            if (DarkModeUtils.getDarkModeSetting(urlBrowseActivity.this) == 1) {
                                // Forced dark is applied only when the setting value is 1 and the
                                // installed WebView supports the feature; otherwise the page
                                // renders with its own colours.
                                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                                    WebSettingsCompat.setForceDark(binding.webview.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                                }
                            }

                            binding.webview.loadUrl(url);
                            binding.webview.getSettings().setDomStorageEnabled(true);
                            binding.back.setOnClickListener(new ClickAction(this, 5));
                            binding.webview.setWebChromeClient(new WebChromeClient() {
                                @Override
                                public final void onProgressChanged(WebView view, int newProgress) {
                                    // Progress updates arrive several times per load, so the
                                    // banner-hiding scripts below run on each of them.
                                    super.onProgressChanged(view, newProgress);

                                    // 隐藏页面顶部和评论区的引导横幅
                                    view.loadUrl("javascript:function setTop(){document.querySelector('.H5DocReader-module_topOnboardingBanner_bBhEY').style.display=\"none\";}setTop();");
                                    view.loadUrl("javascript:function setTop(){document.querySelector('.ReaderCommentSignupGuide-module_commentOnboardingBanner_3C-Zm').style.display=\"none\";}setTop();");
                                    if (newProgress == 100) {
                                        //加载完毕
                                        binding.progressBar.setVisibility(View.INVISIBLE);
                                    }
                                    // Above 60 percent the page's own title replaces the intent's
                                    // title, but only if it contains at least one character in the
                                    // range U+4E00 to U+9FA5; any other title leaves the original
                                    // in place.
                                    if (newProgress > 60) {
                                        String title = binding.webview.getTitle();
                                        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                                        Matcher m = p.matcher(title);
                                        if (m.find()) {
                                            binding.title.setText(binding.webview.getTitle());
                                        }
                                    }
                                }

                                @Override
                                public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                                    return true;
                                }
                            });
                            binding.webview.getSettings().setJavaScriptEnabled(true);
                            // 设置启用DomStorage
                            binding.webview.getSettings().setDomStorageEnabled(true);
                            binding.webview.setWebViewClient(new WebViewClient() {
                                // Address of the most recently started page, which each navigation
                                // request is compared against.
                                public String currentUrl;

                                @Override
                                public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                    // Shows the bar again for every new page, since
                                    // onProgressChanged hides it at 100.
                                    binding.progressBar.setVisibility(View.VISIBLE);
                                    currentUrl = url;
                                }

                                @Override
                                public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    // A request for the page that is already loading is loaded
                                    // again by the view itself and reported as handled; any other
                                    // address falls through to the default handling, which lets
                                    // the WebView load it.
                                    if (currentUrl != null && currentUrl.equals(url)) {
                                        view.loadUrl(url);
                                        return true;
                                    }
                                    return super.shouldOverrideUrlLoading(view, url);
                                }
                            });
                            return;
                        }
                        missingId = R.id.webview;
                    } else {
                        missingId = R.id.title;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void finish() {
        super.finish();
        // Plays no enter animation and the collection close animation on exit, for every finish,
        // including the one from onBackPressed.
        overridePendingTransition(0, R.anim.activity_close_collection);
    }

    @Override
    public final void onBackPressed() {
        // Back first walks the WebView's history, one page per press, and closes the activity only
        // when no history is left.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            finish();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops any load in progress and then releases the WebView, which must not be used after
        // destroy.
        binding.webview.stopLoading();
        binding.webview.destroy();
    }
}

/*
 * Builds and shows a dialog card for one favourite article, and lets the user send a fresh request
 * from its refresh item. showFavoriteDialog inflates the layout and checks every required child
 * view. It then wraps the views in a binding, fills them through bindArticleViews, wires the click
 * listeners, and finally sizes and shows the window. The refresh path runs through
 * FavoriteAuthorClickListener and FavoriteRequestCallback, which write responseBody and post their
 * result tasks back through handler. The context must be a BaseActivity, and showFavoriteDialog
 * must run before anything reads binding or dialog.
 */
package ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import common.UiStateTask;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.DialogFavoriteArticleBinding;
import app.article.callbacks.ClickDispatcher;
import base.BaseActivity;
import com.elderex.reader.R;
import com.elderex.reader.entity.article;
import dates.DateFormatUtils;
import screen.ScreenUtils;
import views.ViewBindings;

import java.util.Objects;
import androidx.palette.graphics.Palette;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class FavoriteArticleDialog {
    /**
     * Raw body of the latest refresh reply. It starts empty and is overwritten by
     * FavoriteRequestCallback before that callback picks which task to post.
     */
    public String responseBody;
    /**
     * Bound to the looper of the thread that constructs this object, so request callbacks post
     * their UI tasks back onto that thread.
     */
    public final Handler handler = new Handler();
    public boolean ready = true;
    /**
     * Null until showFavoriteDialog creates it; the close item's listener dismisses it.
     */
    public androidx.appcompat.app.AlertDialog dialog;
    public Context context;
    public article article;
    /**
     * Assigned in showFavoriteDialog. bindArticleViews and the click listeners read it, so they
     * need that call to have run first.
     */
    public DialogFavoriteArticleBinding binding;
    public DismissListener listener;

    public interface
          DismissListener {
    }

    /**
     * Only stores its arguments. The context must be a BaseActivity, because showFavoriteDialog
     * casts it to get the inflater and the window manager.
     */
    public FavoriteArticleDialog(article article, Context context) {
        this.responseBody = "";
        this.listener = null;
        this.article = article;
        this.context = context;
    }

    /**
     * Views are looked up one at a time in a fixed order. The first missing one aborts the build
     * with an exception naming it, before any dialog is created.
     */
    @SuppressLint("SetTextI18n")
    public final void showFavoriteDialog(boolean bottomAnim) {
        View inflate = ((BaseActivity) this.context)
                .getLayoutInflater()
                .inflate(R.layout.dialog_favorite_article, null, false);
        // id always holds the view currently being looked up, so a failed lookup is reported by
        // name; if header is absent, the exception names R.id.header.
        int id = R.id.author;
        TextView author = ViewBindings.findChildViewById(inflate, R.id.author);
        if (author != null) {
            id = R.id.button_read;
            View buttonRead = ViewBindings.findChildViewById(inflate, R.id.button_read);
            if (buttonRead != null) {
                id = R.id.cardView;
                CardView cardView = ViewBindings.findChildViewById(inflate, R.id.cardView);
                if (cardView != null) {
                    id = R.id.extra_info;
                    TextView extraInfo = ViewBindings.findChildViewById(inflate, R.id.extra_info);
                    if (extraInfo != null) {
                        id = R.id.header;
                        ImageView header = ViewBindings.findChildViewById(inflate, R.id.header);
                        if (header != null) {
                            id = R.id.ic_refresh;
                            ImageView icRefresh = ViewBindings.findChildViewById(inflate, R.id.ic_refresh);
                            if (icRefresh != null) {
                                id = R.id.img_like;
                                ImageView imgLike = ViewBindings.findChildViewById(inflate, R.id.img_like);
                                if (imgLike != null) {
                                    id = R.id.item_close;
                                    FrameLayout itemClose = ViewBindings.findChildViewById(inflate, R.id.item_close);
                                    if (itemClose != null) {
                                        id = R.id.item_like;
                                        FrameLayout itemLike = ViewBindings.findChildViewById(inflate, R.id.item_like);
                                        if (itemLike != null) {
                                            id = R.id.item_refresh;
                                            FrameLayout itemRefresh = ViewBindings.findChildViewById(inflate, R.id.item_refresh);
                                            if (itemRefresh != null) {
                                                // The inflated layout's root must itself be a
                                                // ConstraintLayout, or this cast throws.
                                                ConstraintLayout root = (ConstraintLayout) inflate;
                                                id = R.id.layout_buttons;
                                                LinearLayout layoutButtons = ViewBindings.findChildViewById(inflate, R.id.layout_buttons);
                                                if (layoutButtons != null) {
                                                    id = R.id.progressBar;
                                                    ProgressBar progressBar = ViewBindings.findChildViewById(inflate, R.id.progressBar);
                                                    if (progressBar != null) {
                                                        id = R.id.textView_read;
                                                        // textView_read only has to exist; it is not kept in
                                                        // the binding.
                                                        if (ViewBindings.findChildViewById(inflate, R.id.textView_read) != null) {
                                                            id = R.id.title;
                                                            TextView title = ViewBindings.findChildViewById(inflate, R.id.title);
                                                            if (title != null) {
                                                                id = R.id.view4;
                                                                View view4 = ViewBindings.findChildViewById(inflate, R.id.view4);
                                                                if (view4 != null) {
                                                                    this.binding = new DialogFavoriteArticleBinding(root, author, buttonRead, cardView,
                                                                            extraInfo, header, icRefresh, imgLike, itemClose, itemLike,
                                                                            itemRefresh, layoutButtons, progressBar, title, view4);
                                                                    // The builder adds no content of its own; the
                                                                    // inflated root is put into the window after show.
                                                                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.context, R.style.Dialog);
                                                                    // Only title and author take the shared custom
                                                                    // typeface, and only when it is enabled.
                                                                    if (ViewBindings.customFontEnabled) {
                                                                        binding.title.setTypeface(ViewBindings.customTypeface);
                                                                        this.binding.author.setTypeface(ViewBindings.customTypeface);
                                                                    }
                                                                    // Texts and the header image request are set up
                                                                    // before the dialog is shown.
                                                                    bindArticleViews();
                                                                    // Action 0 opens the article in articleActivity.
                                                                    this.binding.buttonRead.setOnClickListener(new FavoriteArticleClickListener(this, 0));

                                                                    // Action 0 of this listener opens the author details
                                                                    // screen for the article's author.
                                                                    binding.author.setOnClickListener(new FavoriteAuthorClickListener(this, 0));

                                                                    binding.itemLike.setOnClickListener(new ClickDispatcher(this, 2));
                                                                    // A separate Handler on the same thread runs
                                                                    // UiStateTask with code 6 half a second later, after
                                                                    // the dialog below has been shown.
                                                                    new Handler().postDelayed(new UiStateTask(this,6), 500L);

                                                                    this.dialog = builder.create();
                                                                    // A touch outside the dialog does not close it.
                                                                    this.dialog.setCanceledOnTouchOutside(false);
                                                                    this.dialog.show();
                                                                    // The animation is chosen once show() has created
                                                                    // the window: bottomAnim true picks dialog_anim,
                                                                    // false picks dialog_anim_center.
                                                                    this.dialog.getWindow().setWindowAnimations(bottomAnim ? R.style.dialog_anim : R.style.dialog_anim_center);
                                                                    // Close dismisses the dialog. Refresh (action 1)
                                                                    // shows the progress bar, hides the refresh icon and
                                                                    // posts the uid request.
                                                                    this.binding.itemClose.setOnClickListener(new FavoriteArticleClickListener(this, 1));
                                                                    this.binding.itemRefresh.setOnClickListener(new FavoriteAuthorClickListener(this, 1));

                                                                    Window window = this.dialog.getWindow();
                                                                    //设置对话框大小、位置
                                                                    Objects.requireNonNull(window);
                                                                    //设置对话框大小、位置
                                                                    WindowManager.LayoutParams attributes = window.getAttributes();
                                                                    Display defaultDisplay = ((BaseActivity) this.context).getWindowManager().getDefaultDisplay();
                                                                    int dialogWidth = ScreenUtils.dpToPx(this.context, 400.0f);
                                                                    // Width is 400dp unless 420dp exceeds the display,
                                                                    // in which case it is the full display width. At
                                                                    // density 2, a 1080 px display gives 800 px and a
                                                                    // 720 px display gives 720 px.
                                                                    attributes.width = ScreenUtils.dpToPx(this.context, 420.0f) > defaultDisplay.getWidth() ? defaultDisplay.getWidth() : dialogWidth;
                                                                    attributes.height = defaultDisplay.getHeight();
                                                                    window.setGravity(Gravity.CENTER);

                                                                    //弹出框的纵向偏移为屏幕高度的2 / 5
                                                                    attributes.y = (int) (defaultDisplay.getHeight() * 0.4);

                                                                    // Width, height and the vertical offset of 0.4 times
                                                                    // the display height are applied in one call; a 2000
                                                                    // px display gives an offset of 800 px.
                                                                    window.setAttributes(attributes);
                                                                    switch (binding.variant) {
                                                                        case 0:
                                                                            // Setting the content after show() replaces the
                                                                            // layout the AlertDialog installed with the bound
                                                                            // root view, in both variant branches.
                                                                            window.setContentView(binding.rootView);
                                                                            break;
                                                                        default:
                                                                            window.setContentView(binding.rootView);
                                                                            break;
                                                                    }
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; id then names the missing view in the
        // exception message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Fills the title, author and info line from the article, then starts an asynchronous Glide
     * load of its header image. binding must already exist.
     */
    @SuppressLint("SetTextI18n")
    public final void bindArticleViews() {
        binding.title.setText(this.article.getTitle());
        this.binding.author.setText(this.article.getAuthor());
        // The info line is the total_text_length string formatted with the content's character
        // count, followed by a space, the favorite_when string and the post time in
        // DateFormatUtils.dateFormat.
        this.binding.extraInfo.setText(String.format(this.context.getResources().getString(R.string.total_text_length), this.article.getContent().length()) + " " + this.context.getResources().getString(R.string.favorite_when) + DateFormatUtils.format(this.article.getPostTime(), DateFormatUtils.dateFormat));
        RequestManager requestManager = Glide.with(this.context);
        // The placeholder shows while the image loads, and the same drawable is used if the load
        // fails.
        RequestBuilder request = requestManager.asBitmap()
                .load(this.article.getImg_url())
                .placeholder(R.drawable.place_holder_article_header)
                .error(R.drawable.place_holder_article_header);
        request.listener(new RequestListener<Bitmap>() {
            @Override
            public final boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                // On success, a Palette is generated from the bitmap asynchronously and delivered
                // to HeaderPaletteListener for this dialog.
                Palette.Builder builder = new Palette.Builder(bitmap);
                builder.generate(new HeaderPaletteListener(FavoriteArticleDialog.this));
                // Returning false lets Glide still put the bitmap into the header view.
                return false;
            }

            @Override
            public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false leaves Glide to show the error drawable.
                return false;
            }
        }).into(this.binding.header);
    }
}

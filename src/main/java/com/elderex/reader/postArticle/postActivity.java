/*
 * Builds the article submission screen. onCreate inflates the layout, binds its seven views into
 * an ActivityPostBinding and colours the status bar for the current day or night theme. post
 * checks that title, author and content are filled in, packs them with the logged-in user's uid
 * into one caption string and sends it through the shared ApiClient. The response or failure is
 * handed back to the main thread through handler. back simply closes the screen.
 */
package com.elderex.reader.postArticle;

import theme.ThemeAttrs;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import common.UiStateTask;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import com.google.android.material.button.MaterialButton;
import binding.ActivityPostBinding;
import com.elderex.reader.R;

import http.HttpResponse;

import statusbar.StatusBarHelper;

import app.article.PostResultTask;

import app.user.handlers.AppPrefs;

import theme.DarkModeUtils;

import views.ViewBindings;

import network.ApiClient;

import java.io.IOException;

public class postActivity extends BaseActivity {
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper; the
     * network callbacks in post use it to run their UI work there.
     */
    public Handler handler = new Handler();
    /**
     * Set only in onCreate, and only after every view was found; post reads the text fields from
     * it, so it must not run before onCreate completes.
     */
    public ActivityPostBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean night = DarkModeUtils.isDarkMode(this);
        View view = getLayoutInflater().inflate(R.layout.activity_post, null, false);
        // Bind the views; the id of the first one missing from the layout is reported below
        int missingId = R.id.author;
        // Each lookup runs only if the previous view was found, and missingId is advanced just
        // before it. When a lookup returns null, the throw below therefore names exactly that
        // view; if content is absent, for example, missingId is R.id.content.
        EditText author = (EditText) ViewBindings.findChildViewById(view, R.id.author);
        if (author != null) {
            missingId = R.id.button_back;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.button_back);
            if (backButton != null) {
                missingId = R.id.button_post;
                MaterialButton postButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_post);
                if (postButton != null) {
                    missingId = R.id.content;
                    EditText content = (EditText) ViewBindings.findChildViewById(view, R.id.content);
                    if (content != null) {
                        missingId = R.id.title;
                        EditText title = (EditText) ViewBindings.findChildViewById(view, R.id.title);
                        if (title != null) {
                            missingId = R.id.toolbar;
                            ConstraintLayout toolbar = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                missingId = R.id.topTitle;
                                TextView topTitle = (TextView) ViewBindings.findChildViewById(view, R.id.topTitle);
                                if (topTitle != null) {
                                    // The inflated layout's root must itself be a
                                    // ConstraintLayout, or this cast throws ClassCastException.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new ActivityPostBinding(root, author, backButton, postButton,
                                            content, title, toolbar, topTitle);
                                    setContentView(root);
                                    // The bar takes the theme's backgroundColor attribute, falling
                                    // back to white. Dark icons are used in day mode and light
                                    // ones at night, and prepare runs before init.
                                    StatusBarHelper statusBar = StatusBarHelper.with(this);
                                    statusBar.config.barColor = ThemeAttrs.getColor(this, R.attr.backgroundColor, Color.WHITE);
                                    statusBar.statusBarDarkFont(!night);
                                    statusBar.nightMode(night);
                                    statusBar.prepare();
                                    statusBar.init();
                                    // Returning here skips the throw below, which is reached only
                                    // when one of the lookups failed.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public void post(View view) {
        // No trimming is done, so a field holding only spaces passes this check; any truly empty
        // field shows a toast and sends nothing.
        if (binding.title.getText().toString().isEmpty() || binding.author.getText().toString().isEmpty() || binding.content.getText().toString().isEmpty()) {
            Toast.makeText(context, getResources().getString(R.string.please_filled_fully), Toast.LENGTH_SHORT).show();
            return;
        }
        // Each field is written as (key,value) and joined with %%. With title A, content C, author
        // B and uid 7, the result starts (title,A)%%(content,C)%%(author,B)%%(poster,7) and is
        // followed by the fixed source entry, articleType 0 and content C once more.
        String caption = new StringBuilder()
                .append("(title,").append(binding.title.getText().toString())
                .append(")%%(content,").append(binding.content.getText().toString())
                .append(")%%(author,").append(binding.author.getText().toString())
                .append(")%%(poster,").append(AppPrefs.getUid())
                .append(")%%(source,投稿)")
                .append("%%(articleType,").append(0)
                .append(")%%(content,").append(binding.content.getText().toString())
                .append(")")
                .toString();
        // Inside the callback methods, this refers to the callback object, not the activity; the
        // tasks below receive that callback.
        ApiClient.getInstance().post(ApiClient.postUrl, caption, new PostResultCallback(this) {
            @Override
            public void onResponse(HttpResponse response) {
                // The raw response goes to PostResultTask, which runs on the main thread through
                // handler.
                handler.post(new PostResultTask(this, response, 0));
            }

            @Override
            public void onFailure(IOException e) {
                e.printStackTrace();
                // A failed request logs its stack trace and then posts UiStateTask to the main
                // thread.
                handler.post(new UiStateTask(this, 12));
            }
        });

    }

    public void back(View view) {
        // Closes the screen without saving what was typed.
        finish();
    }
}

/*
 * Lists the current user's submitted articles with their review state and keeps the list current.
 * onCreate finds every required view and builds the page binding, then styles the status bar and
 * wires the list and pull-to-refresh. It then starts loadArticles and registers
 * PostArticleReceiver. loadArticles stores the server reply in articlesRaw. A reply of empty or a
 * failed request posts a UiStateTask with code 11; otherwise ArticleParser parses the reply off
 * the main thread and adds to articles through handler. The adapter, the parser's posted tasks and
 * the receiver all share the articles list and all touch it on the main thread.
 */
package com.elderex.reader.postArticle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import common.UiStateTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.reader.R;
import com.elderex.reader.entity.article;
import com.mingle.widget.LoadingView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import base.BaseActivity;
import app.ui.binding.ContainerBinding;
import app.ui.binding.ItemArticleAuditBinding;
import app.ui.binding.PageLayoutBinding;
import app.article.callbacks.DialogCallbacks;
import clicks.ItemClickListener;
import theme.DarkModeUtils;
import dates.DateFormatUtils;
import http.HttpResponse;
import app.article.ArticleScrollListener;
import network.ApiClient;
import statusbar.StatusBarHelper;
import theme.ThemeAttrs;
import app.user.handlers.AppPrefs;
import views.ViewBindings;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 我的投稿Activity
 */
public class myArticleActivity extends BaseActivity {
    /**
     * Kept so that onDestroy unregisters the same instance that onCreate registered.
     */
    public PostArticleReceiver receiver;
    public PageLayoutBinding binding;
    public ArticleAdapter adapter;
    /**
     * Backing list for ArticleAdapter; each change must be followed by a notify, as
     * PostArticleReceiver does.
     */
    public ArrayList<article> articles = new ArrayList<>();
    /**
     * Handoff from the network reply to ArticleParser; it starts empty and each load replaces it.
     */
    public String articlesRaw = "";
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so tasks posted here from other threads run on the UI thread.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        //深色模式判断
        boolean isDarkMode = DarkModeUtils.isDarkMode(this);
        View root = getLayoutInflater().inflate(R.layout.activity_my_article, null, false);
        // id always holds the view being looked up, so the throw after the block names the first
        // one that is missing.
        int id = R.id.button_back;
        // Any break leaves the block and reaches the throw at the end; only a full pass returns
        // normally.
        missingView:
        {
            // A null result means the view is absent from the inflated layout.
            ImageView buttonBack = (ImageView) ViewBindings.findChildViewById(root, R.id.button_back);
            if (buttonBack == null) {
                break missingView;
            }
            id = R.id.button_delete;
            ImageView buttonDelete = (ImageView) ViewBindings.findChildViewById(root, R.id.button_delete);
            if (buttonDelete == null) {
                break missingView;
            }
            id = R.id.floatingActionButton;
            FloatingActionButton floatingActionButton =
                    (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.floatingActionButton);
            if (floatingActionButton == null) {
                break missingView;
            }
            id = R.id.icon_empty;
            ImageView iconEmpty = (ImageView) ViewBindings.findChildViewById(root, R.id.icon_empty);
            if (iconEmpty == null) {
                break missingView;
            }
            id = R.id.layout_empty;
            ConstraintLayout layoutEmpty = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.layout_empty);
            if (layoutEmpty == null) {
                break missingView;
            }
            id = R.id.layout_load;
            View layoutLoad = ViewBindings.findChildViewById(root, R.id.layout_load);
            if (layoutLoad == null) {
                break missingView;
            }
            //加载布局中的控件缺失时按其自身的资源报错
            LoadingView loadView = (LoadingView) ViewBindings.findChildViewById(layoutLoad, R.id.loadView);
            if (loadView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(layoutLoad.getResources().getResourceName(R.id.loadView)));
            }
            // title_load2 is only checked and is not kept.
            if ((TextView) ViewBindings.findChildViewById(layoutLoad, R.id.title_load2) == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(layoutLoad.getResources().getResourceName(R.id.title_load2)));
            }
            // The load layout must be a ConstraintLayout, since it is cast to one for its binding.
            ContainerBinding loadBinding = new ContainerBinding((ConstraintLayout) layoutLoad, loadView, 1);
            id = R.id.materialheader;
            MaterialHeader materialHeader = (MaterialHeader) ViewBindings.findChildViewById(root, R.id.materialheader);
            if (materialHeader == null) {
                break missingView;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
            if (recyclerView == null) {
                break missingView;
            }
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout =
                    (SmartRefreshLayout) ViewBindings.findChildViewById(root, R.id.refreshLayout);
            if (refreshLayout == null) {
                break missingView;
            }
            id = R.id.text_empty;
            // text_empty, title and toolbar must exist in the layout but are not kept in the
            // binding.
            if ((TextView) ViewBindings.findChildViewById(root, R.id.text_empty) == null) {
                break missingView;
            }
            id = R.id.title;
            if ((TextView) ViewBindings.findChildViewById(root, R.id.title) == null) {
                break missingView;
            }
            id = R.id.toolbar;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.toolbar) == null) {
                break missingView;
            }
            this.binding = new PageLayoutBinding((ConstraintLayout) root, buttonBack, buttonDelete,
                    floatingActionButton, iconEmpty, layoutEmpty, loadBinding, materialHeader, recyclerView,
                    refreshLayout);
            // Content is set only after every required view is found, so a missing view fails
            // before anything is shown.
            setContentView(this.binding.getRoot());
            //沉浸式状态栏
            StatusBarHelper statusBar = StatusBarHelper.with(this);
            // The status bar takes the theme's background color, with white passed as the default.
            int backgroundColor = ThemeAttrs.getColor(this, R.attr.backgroundColor, Color.WHITE);
            statusBar.config.statusBarColor = backgroundColor;
            // Light theme gets dark status-bar text, and the navigation-bar icons follow
            // isDarkMode below.
            statusBar.statusBarDarkFont(!isDarkMode);
            if (isDarkMode) {
                statusBar.navigationBarDarkIcon(true);
            } else {
                statusBar.navigationBarDarkIcon(false);
            }
            statusBar.init();
            statusBar.init();

            this.adapter = new ArticleAdapter();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // Variant 2 of PageLayoutBinding keeps the list in refreshLayout and the refresh
            // layout in contentLayout.
            ((RecyclerView) this.binding.refreshLayout).setLayoutManager(linearLayoutManager);
            ((RecyclerView) this.binding.refreshLayout).setAdapter(this.adapter);
            SmartRefreshLayout refresh = (SmartRefreshLayout) this.binding.contentLayout;
            // Only pull-to-refresh is enabled; the list has no paging.
            refresh.setEnableLoadMore(false);
            ((RecyclerView) this.binding.refreshLayout).addOnScrollListener(new ArticleScrollListener(this));
            ((SmartRefreshLayout) this.binding.contentLayout).setOnRefreshListener(new DialogCallbacks(this, 1));
            // The first load starts here, and later refreshes go through the listener set above.
            loadArticles();
            //注册广播
            receiver = new PostArticleReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            // Only intents with this action reach the receiver.
            intentFilter.addAction("postArticleActivity");
            // The receiver is registered only once every view is found; onDestroy always
            // unregisters it. From API 33 it is not exported, so only the app's own post
            // broadcast reaches it.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, intentFilter);
            }
            return;
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    //从网络中请求投稿列表
    public final void loadArticles() {
        // The body is a uid label and the uid in parentheses; for example, uid 42 gives (uid,42).
        ApiClient.getInstance().post(ApiClient.ARTICLE_LIST_URL, "(uid," + AppPrefs.getUid() + ")", new ApiClient.HttpCallback() {

            @Override
            public final void onResponse(HttpResponse httpResponse) throws IOException {
                // Stored before the parser starts, because ArticleParser reads this field rather
                // than taking the text as an argument.
                articlesRaw = httpResponse.body.string();
                // The literal reply empty means no articles, and it gets the same UiStateTask code
                // 11 as a failed request.
                if (articlesRaw.equals("empty")) {
                    handler.post(new UiStateTask(myArticleActivity.this, 11));
                } else {
                    //解析数据
                    new ArticleParser(myArticleActivity.this).start();
                }
            }

            @Override
            public final void onFailure(IOException e) {
                handler.post(new UiStateTask(myArticleActivity.this, 11));
            }
        });

    }

    public void back(View view) {
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the receiver that onCreate registered, so post broadcasts stop reaching a
        // destroyed activity.
        unregisterReceiver(receiver);
    }

    /**
     * 点击事件:投稿
     *
     * @param view 视图
     */
    public void postArticle(View view) {
        Intent intent = new Intent(this, postActivity.class);
        startActivity(intent);
    }

    //适配器
    public final class ArticleAdapter extends RecyclerView.Adapter {

        /**
         * The count reads the shared articles list directly, so every change to it must be
         * followed by a notify before the next layout.
         */
        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final int getItemCount() {
            return myArticleActivity.this.articles.size();
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Holders come only from onCreateViewHolder below, so this cast holds.
            ArticleAdapter.ArticleViewHolder articleViewHolder = (ArticleAdapter.ArticleViewHolder) holder;
            final article article = myArticleActivity.this.articles.get(position);
            articleViewHolder.binding.title.setText(article.getTitle());
            // Status 1 shows content between the full_article and word strings. Every other status
            // shows sub_text, which ArticleParser or PostArticleReceiver set from the status.
            if (article.getStatus() == 1) {
                articleViewHolder.binding.author.setText(myArticleActivity.this.getString(R.string.full_article) + article.getContent() + myArticleActivity.this.getString(R.string.word));
            } else {
                articleViewHolder.binding.author.setText(article.getSub_text());
            }
            articleViewHolder.binding.time.setText(DateFormatUtils.format(article.getPostTime(), DateFormatUtils.timeFormat));
            // A new listener is made on each bind, so the click carries the article now at this
            // position.
            articleViewHolder.binding.container.setOnClickListener(new ItemClickListener(this, article, 3));


        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(myArticleActivity.this.context).inflate(R.layout.item_article_audit, parent, false);
            int id = R.id.author;
            TextView author = (TextView) ViewBindings.findChildViewById(view, R.id.author);
            if (author != null) {
                id = R.id.divider;
                if (ViewBindings.findChildViewById(view, R.id.divider) != null) {
                    // The inflated root itself is the container and fills both root and container
                    // in the binding, so the row layout's root must be a ConstraintLayout.
                    ConstraintLayout container = (ConstraintLayout) view;
                    id = R.id.time;
                    TextView time = (TextView) ViewBindings.findChildViewById(view, R.id.time);
                    if (time != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (title != null) {
                            ItemArticleAuditBinding itemBinding =
                                    new ItemArticleAuditBinding(container, author, container, time, title);
                            return new ArticleAdapter.ArticleViewHolder(itemBinding);
                        }
                    }
                }
            }
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }

        /**
         * Holds the row binding so onBindViewHolder can fill fields without looking the views up
         * again.
         */
        public final class ArticleViewHolder extends RecyclerView.ViewHolder {
            public ItemArticleAuditBinding binding;

            public ArticleViewHolder(ItemArticleAuditBinding itemArticleAuditBinding) {
                super(itemArticleAuditBinding.root);
                this.binding = itemArticleAuditBinding;
            }
        }
    }


}

/*
 * Shows the user's favorite articles as a paged grid with day heading rows, and offers a
 * random-article dialog. onCreate styles the status bar, records the year suffix, sends the first
 * list request and wires the grid, adapter, scroll and refresh listeners. Each list response is
 * stored in responseText and checked before FavoriteLoadThread is started on it. Removals go
 * through removeItem, which clears per-day state before HistoryMarkThread runs. Network callbacks
 * and those threads share the public fields and reach the UI by posting tasks to handler.
 */
package com.elderex.reader.user;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import common.UiStateTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import common.UiResultTask;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.R;
import com.elderex.reader.database.history;
import com.elderex.reader.entity.article;

import app.article.callbacks.DialogCallbacks;
import app.article.callbacks.PairTask;
import app.article.callbacks.UiTask;
import databinding.ActivityFavoriteBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.HistoryTitleBinding;
import app.user.handlers.AppPrefs;
import app.user.handlers.FavoriteListener;
import app.user.handlers.FavoriteScrollListener;
import app.user.handlers.FavoriteSpanSizeLookup;
import app.user.handlers.FavoriteLongClickListener;
import app.user.handlers.ItemClickListener;

import base.BaseActivity;

import footer.FooterBinding;

import http.HttpResponse;

import com.bumptech.glide.manager.RequestManagerRetriever;

import com.google.gson.Gson;

import helpers.ActivityHelper;

import statusbar.StatusBarHelper;

import theme.ThemeAttrs;

import screen.ScreenUtils;

import ui.FavoriteArticleDialog;
import ui.WaitingDialogHelper;

import theme.DarkModeUtils;

import views.ViewBindings;

import network.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

public class favoriteActivity extends BaseActivity {

    public ActivityFavoriteBinding binding;
    public final ActivityHelper presenter = new ActivityHelper(this);

    public WaitingDialogHelper helper;
    /**
     * The days that already have a heading row (FavoriteLoadThread).
     */
    public HashMap<String, Integer> dayMarkers = new HashMap(); // 日期
    /**
     * Days that still hold a favorite. removeItem empties this map so HistoryMarkThread can refill
     * it.
     */
    public HashMap<String, Integer> daysWithFavorites = new HashMap();
    /**
     * Reset to false by removeItem before each rebuild.
     */
    public boolean headingRemoved = false;
    /**
     * Rows shown by the adapter. Each row's view type picks its holder: 0 gives an article card, 1
     * a day title, and any other value a footer.
     */
    public ArrayList<history> items = new ArrayList();
    /**
     * Page number sent with each list request; it starts at 0.
     */
    public int page = 0;
    /**
     * Set to false once a list response starts with endList.
     */
    public boolean hasNextPage = true;
    /**
     * Filled in onCreate with the current year followed by 年; it is empty until then.
     */
    public String yearSuffix = "";
    public FavoriteAdapter adapter;
    /**
     * Created with the activity, so tasks posted from network callbacks and worker threads run on
     * the thread that built it.
     */
    public final Handler handler = new Handler();
    /**
     * Holds the latest body from either the list request or the random-article request.
     * FavoriteLoadThread reads the text from here rather than receiving it.
     */
    public String responseText = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isDarkMode = DarkModeUtils.isDarkMode(this);
        // 绑定xml
        binding = ActivityFavoriteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //状态栏颜色
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.config.statusBarColor = ThemeAttrs.getColor(this, R.attr.backgroundColor, Color.WHITE);
        statusBarHelper.statusBarDarkFont(!isDarkMode);
        // Throws NullPointerException if config is null, before the remaining status bar calls
        // run.
        Objects.requireNonNull(statusBarHelper.config);
        statusBarHelper.nightMode(isDarkMode);
        statusBarHelper.setTransparent();
        statusBarHelper.init();
        // 初始化对话框
        helper = new WaitingDialogHelper();
        // 当前年份
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        yearSuffix = year + "年";
        ScreenUtils.dpToPx(this.context, 10.0F);
        RequestManagerRetriever loaderComponent = com.bumptech.glide.Glide.get(this.context).getRequestManagerRetriever();
        loadFavorites();
        adapter = new FavoriteAdapter();
        // 设置列表布局管理器和适配器
        boolean isTablet = ScreenUtils.isTablet(this.context);
        boolean notLandscape = !ScreenUtils.isLandscape(this.context);
        // Span count by device: a portrait tablet gets 6, a landscape phone 2, and a portrait
        // phone or landscape tablet 4.
        int span;
        if (notLandscape && isTablet) {
            span = 6;
        } else if (!notLandscape && !isTablet) {
            span = 2;
        } else {
            span = 4;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, span);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The lookup receives the same span count as the manager, so its row sizes use the same
        // column total.
        layoutManager.setSpanSizeLookup(new FavoriteSpanSizeLookup(this, span));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnScrollListener(new FavoriteScrollListener(this));
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.autoRefreshAnimationOnly();
        binding.refreshLayout.setOnRefreshListener(new DialogCallbacks(this, 3));
        binding.header.setColorSchemeColors(ThemeAttrs.getColor(this.context, R.attr.colorPrimary, Color.WHITE));

    }


    /**
     * Requests the current page of favorites for the stored uid. When the list is not empty, its
     * last row is dropped before sending. The body is two bracketed pairs joined by %%: for
     * example, uid 7 and page 0 give (uid,7)%%(page,0).
     */
    public final void loadFavorites() {
        if (!items.isEmpty()) {
            items.remove(items.size() - 1);
        }
        ApiClient.getInstance().post(ApiClient.favorites_url, "(uid," + AppPrefs.getUid() + ")" + "%%" + "(page," + page + ")", new FavoriteListCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                // Stored on the activity before any check, since FavoriteLoadThread reads it from
                // there.
                responseText = response.body.string();
                // A body that is exactly empty posts result task 18 and stops, leaving hasNextPage
                // unchanged.
                if ("empty".equals(responseText)) {
                    handler.post(new UiResultTask(favoriteActivity.this, 18));
                    return;
                }
                // A leading endList marks the last page. replace removes every occurrence of the
                // marker, so only the records are left.
                if (responseText.startsWith("endList")) {
                    hasNextPage = false;
                    responseText = responseText.replace("endList", "");
                }
                // Text without articleID at this point is treated like a failed request: the same
                // state task 16 is posted and no thread starts.
                if (!responseText.contains("articleID")) {
                    handler.post(new UiStateTask(favoriteActivity.this, 16));
                    return;
                }
                // Started only when the text holds articleID. The thread gets this callback, and
                // through it the activity.
                new FavoriteLoadThread(this).start();
            }

            @Override
            public void onFailure(IOException exception) {
                // A network error posts the same task as an unusable response.
                handler.post(new UiStateTask(favoriteActivity.this, 16));
            }
        });

    }

    public void search(View view) {
    }

    public void back(View view) {
        finish();
    }

    /**
     * Hides the random-article progress indicator, then opens the dialog; the dialog's flag is the
     * inverse of centerAnimation.
     */
    public static void showArticleDialog(favoriteActivity favoriteActivity, article article, boolean centerAnimation) {
        favoriteActivity.binding.progressBar2.setVisibility(View.INVISIBLE); // 隐藏视图
        FavoriteArticleDialog dialog = new FavoriteArticleDialog(article, favoriteActivity.context);
        dialog.showFavoriteDialog(!centerAnimation);
        dialog.listener = new FavoriteListener(favoriteActivity);
    }

    /**
     * Removes from the local list first, then resets per-day state so HistoryMarkThread can rebuild
     * it.
     */
    public static void removeItem(favoriteActivity favoriteActivity, int position) {
        // position must be a valid index into items, or ArrayList.remove throws
        // IndexOutOfBoundsException. The same position is then handed to the thread.
        favoriteActivity.items.remove(position);
        favoriteActivity.daysWithFavorites.clear();
        favoriteActivity.headingRemoved = false;
        new HistoryMarkThread(favoriteActivity, position).start();
    }

    /**
     * Shows progressBar2 and asks for one random article for the stored uid. Both
     * unusable-response and failure paths post UiTask 11.
     */
    public void getRandomArticle(View view) {
        binding.progressBar2.setVisibility(View.VISIBLE);
        ApiClient.getInstance().post(ApiClient.random_article_url, "(uid," + AppPrefs.getUid() + ")", new FavoriteListCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                // Writes the shared responseText, the same field the list request uses.
                responseText = response.body.string();
                // Only a body that is not exactly empty and contains title is parsed as an
                // article; everything else falls through to task 11.
                if (!"empty".equals(responseText) && responseText.contains("title")) {
                    Gson gson = new Gson();
                    article article = gson.fromJson(responseText, article.class);
                    // 更新UI
                    handler.post(new PairTask(this, article, 4));
                    return;
                }
                handler.post(new UiTask(favoriteActivity.this, 11));

            }

            @Override
            public void onFailure(IOException exception) {
                handler.post(new UiTask(favoriteActivity.this, 11));
            }
        });
    }

    /**
     * The list and random-article request callbacks; FavoriteLoadThread and the posted UI tasks
     * reach this activity through activity.
     */
    public abstract class FavoriteListCallback implements ApiClient.HttpCallback {
        public final favoriteActivity activity = favoriteActivity.this;
    }

    /**
     * Binds items to the grid. View types come straight from each row's viewtype, so row values
     * must fit the 0, 1 and other cases in onCreateViewHolder.
     */
    public final class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The enclosing activity, read by the row listeners and callbacks
        public final favoriteActivity activity = favoriteActivity.this;

        @Override
        public final int getItemViewType(int position) {
            return items.get(position).getViewtype();
        }

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            history his = items.get(position);
            // Title rows show only the row's title. Footer holders match neither branch and bind
            // nothing.
            if (holder instanceof TitleHolder) {
                //布局1
                ((TitleHolder) holder).binding.title.setText(his.getTitle());
            } else if (holder instanceof ArticleHolder) {
                //布局0
                ((TextView) ((ArticleHolder) holder).binding.title).setText(his.getTitle());
                ((ArticleHolder) holder).binding.author.setText(his.getAuthor());
                // The custom typeface is applied only while ViewBindings.customFontEnabled is set.
                if (ViewBindings.customFontEnabled) {
                    ((TextView) ((ArticleHolder) holder).binding.title).setTypeface(ViewBindings.customTypeface);
                }
                // The placeholder drawable also serves as the error image, so a missing or failing
                // image URL still shows the header placeholder.
                com.bumptech.glide.Glide.with(context)
                        .load(his.getImg()).placeholder(R.drawable.place_holder_article_header)
                        .error(R.drawable.place_holder_article_header).into(((ArticleHolder) holder).binding.header);
                ((ConstraintLayout) ((ArticleHolder) holder).binding.item).setOnClickListener(new ItemClickListener(this, his, position, 0));
                ((ConstraintLayout) ((ArticleHolder) holder).binding.item).setOnLongClickListener(new FavoriteLongClickListener(this, his));
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder;
            // Type 0 returns at once with a card inflated without attaching to the parent. Type 1
            // gives a title holder, and every other type a footer holder.
            if (viewType == 0) {
                return new ArticleHolder(CardItemBinding.inflate(LayoutInflater.from(favoriteActivity.this.context), viewGroup, false));
            } else if (viewType == 1) {
                holder = new TitleHolder(HistoryTitleBinding.inflate(LayoutInflater.from(favoriteActivity.this.context), viewGroup));
            } else {
                holder = new FooterHolder(FooterBinding.inflate(LayoutInflater.from(favoriteActivity.this.context), viewGroup));
            }
            return holder;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        /**
         * Keeps the card binding so onBindViewHolder can fill the title, author and image.
         */
        public final class ArticleHolder extends RecyclerView.ViewHolder {
            public CardItemBinding binding;

            public ArticleHolder(CardItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public final class FooterHolder extends RecyclerView.ViewHolder {
            public FooterHolder(FooterBinding binding) {
                // Only the root view is kept; the footer binding is not stored, since nothing is
                // bound into it.
                super(binding.rootView);
            }
        }

        public final class TitleHolder extends RecyclerView.ViewHolder {
            public HistoryTitleBinding binding;

            /**
             * Keeps the title binding for the day text set in onBindViewHolder.
             */
            public TitleHolder(HistoryTitleBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

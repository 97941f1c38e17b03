/*
 * Shows the signed-in user's reading records as a paged grid fetched from the server. onCreate
 * checks the layout's views, styles the status bar, stores a current-year label and sends the
 * first page request through loadRecords. It then builds a grid whose span count depends on screen
 * size and orientation. loadRecords posts uid and page to the record endpoint and either starts
 * RecordParseThread or posts a UI task to the main-thread handler. RecordAdapter draws the shared
 * records list as title, record or footer rows chosen by each entry's view type.
 */
package com.elderex.reader.user;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elderex.reader.R;
import com.elderex.reader.database.record_;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import footer.FooterBinding;


import app.article.callbacks.UiTask;

import app.ui.binding.HistoryTitleBinding;
import app.ui.binding.ItemMusicPlayingBinding;
import app.ui.binding.PageLayoutBinding;

import app.user.handlers.AppPrefs;
import app.user.handlers.ItemClickListener;
import app.user.handlers.RecordScrollListener;
import app.user.handlers.RecordSpanSizeLookup;

import http.HttpResponse;

import dates.DateFormatUtils;

import helpers.ActivityHelper;
import listeners.ChipCheckListener;

import com.bumptech.glide.manager.RequestManagerRetriever;

import common.HandlerTask;

import ui.WaitingDialogHelper;

import theme.ThemeAttrs;
import base.BaseActivity;
import statusbar.StatusBarHelper;
import screen.ScreenUtils;
import theme.DarkModeUtils;
import views.ViewBindings;
import network.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Every helper built in onCreate is handed this activity and works on the public paging, list and
 * response fields declared after the methods.
 */
public class recordActivity extends BaseActivity {
    /**
     * Assigned in onCreate only after every required view is found; it stays null if onCreate
     * throws.
     */
    public PageLayoutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In light mode the status bar gets dark text; the navigation-bar dark-icon flag is given
        // the same isDark value.
        boolean isDark = DarkModeUtils.isDarkMode(this);
        View view = getLayoutInflater().inflate(R.layout.activity_record, null, false);
        // missingId is moved forward before each lookup, so the first null lookup leaves it naming
        // that view. For example, if progressBar2 is absent, the exception names progressBar2 and
        // recyclerView is never looked up.
        int missingId = R.id.button_back;
        ImageView buttonBack = (ImageView) ViewBindings.findChildViewById(view, R.id.button_back);
        if (buttonBack != null) {
            missingId = R.id.icon_empty;
            ImageView iconEmpty = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_empty);
            if (iconEmpty != null) {
                missingId = R.id.layout_empty;
                ConstraintLayout layoutEmpty = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_empty);
                if (layoutEmpty != null) {
                    missingId = R.id.materialheader;
                    MaterialHeader materialHeader = (MaterialHeader) ViewBindings.findChildViewById(view, R.id.materialheader);
                    if (materialHeader != null) {
                        missingId = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                        if (progressBar != null) {
                            missingId = R.id.progressBar2;
                            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar2);
                            if (progressBar2 != null) {
                                missingId = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                                if (recyclerView != null) {
                                    missingId = R.id.refreshLayout;
                                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.refreshLayout);
                                    if (refreshLayout != null) {
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        missingId = R.id.text_empty;
                                        if (ViewBindings.findChildViewById(view, R.id.text_empty) != null) {
                                            missingId = R.id.title;
                                            if (ViewBindings.findChildViewById(view, R.id.title) != null) {
                                                missingId = R.id.toolbar;
                                                if (ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                                    // The back button, empty icon, empty layout, header,
                                                    // both progress bars, list and refresh layout are
                                                    // kept; the empty text, title and toolbar are only
                                                    // checked for presence.
                                                    binding = new PageLayoutBinding(root, buttonBack, iconEmpty, layoutEmpty,
                                                            materialHeader, progressBar, progressBar2, recyclerView, refreshLayout, root, 3);
                                                    setContentView(binding.getRoot());
                                                    StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
                                                    statusBarHelper.config.barColor = ThemeAttrs.getColor(this, R.attr.backgroundColor, Color.WHITE);
                                                    statusBarHelper.statusBarDarkFont(!isDark);
                                                    statusBarHelper.navigationBarDarkIcon(isDark);
                                                    statusBarHelper.init();
                                                    statusBarHelper.init();
                                                    statusHelper = new WaitingDialogHelper();
                                                    // The current calendar year's number followed by 年,
                                                    // computed once when the screen is created.
                                                    yearLabel = Calendar.getInstance().get(Calendar.YEAR) + "年";

                                                    ScreenUtils.dpToPx(context, 10.0F);
                                                    RequestManagerRetriever requestManager = Glide.get(context).getRequestManagerRetriever();
                                                    // The first page is requested before the adapter
                                                    // exists; tasks posted to handler can only run after
                                                    // onCreate returns and frees the main thread.
                                                    loadRecords();
                                                    adapter = new RecordAdapter();

                                                    boolean largeScreen = ScreenUtils.isTablet(context);
                                                    boolean portrait = ScreenUtils.isPortrait(context);
                                                    int spanCount;

                                                    // Span count: a landscape tablet gets 6, a portrait
                                                    // phone gets 2, and the two mixed cases, a portrait
                                                    // tablet and a landscape phone, get 4.
                                                    if (!portrait && largeScreen) {
                                                        spanCount = 6;
                                                    } else if (portrait && !largeScreen) {
                                                        spanCount = 2;
                                                    } else {
                                                        spanCount = 4;
                                                    }

                                                    // After this grid, the adapter is attached, the
                                                    // refresh layout's load-more is turned off, the
                                                    // refresh animation plays without calling a
                                                    // listener, and only then are the refresh and scroll
                                                    // listeners set.
                                                    GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);

                                                    //为GridLayoutManager设置SpanSizeLookup
                                                    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                                                    // The lookup is given the same span count as the
                                                    // grid, so the sizes it returns are measured against
                                                    // the same number of columns.
                                                    layoutManager.setSpanSizeLookup(new RecordSpanSizeLookup(this,spanCount));

                                                    //设置布局管理器
                                                    ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
                                                    //设置adapter
                                                    ((RecyclerView) binding.recyclerView).setAdapter(adapter);
                                                    ((SmartRefreshLayout) binding.refreshLayout).setEnableLoadMore(false);

                                                    ((SmartRefreshLayout) binding.refreshLayout).autoRefreshAnimationOnly();

                                                    ((SmartRefreshLayout) binding.refreshLayout).setOnRefreshListener(new ChipCheckListener(this, 8));

                                                    ((RecyclerView) binding.recyclerView).setOnScrollListener(new RecordScrollListener(this));

                                                    //设置刷新头颜色
                                                    ((MaterialHeader) binding.containerView).setColorSchemeColors(ThemeAttrs.getColor(context, R.attr.colorPrimary, Color.WHITE));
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
        // Reached only when a lookup above returned null; getResourceName turns missingId into its
        // full resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sends one request for the current page and returns at once; replies arrive through the
     * anonymous callback, and page is not changed here.
     */
    public final void loadRecords() {
        // Drops the last entry before each request and leaves an empty list untouched; for
        // example, 11 entries become 10.
        if (!records.isEmpty()) {
            records.remove(records.size() - 1);
        }

        // With uid 42 and page 0, the request body is (uid,42)%%(page,0).
        String uid = String.valueOf(AppPrefs.getUid());
        ApiClient.getInstance().post(ApiClient.recordApi, "(uid," + uid + ")%%(page," + page + ")", new RecordListCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                // The body is read once and stored in lastResponse for the checks below and for
                // any code holding the activity.
                lastResponse = response.body.string();
                // Only a reply that is exactly "empty" posts UiTask with code 21.
                if ("empty".equals(lastResponse)) {
                    handler.post(new UiTask(recordActivity.this, 21));
                } else {
                    // A leading endList clears hasMore, and replace removes every occurrence of
                    // the marker; a body of just endList becomes empty, holds no articleID and
                    // posts HandlerTask with code 22.
                    if (lastResponse.startsWith("endList")) {
                        hasMore = false;
                        lastResponse = lastResponse.replace("endList", "");
                    }
                    // A body containing articleID goes to RecordParseThread, which gets this
                    // callback and reaches the screen through its activity field.
                    if (lastResponse.contains("articleID")) {
                        RecordParseThread recordParseThread = new RecordParseThread(this);
                        recordParseThread.start();
                    } else {
                        handler.post(new HandlerTask(recordActivity.this, 22));
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                // A failed request posts the same HandlerTask with code 22 as a body without
                // articleID.
                handler.post(new HandlerTask(recordActivity.this, 22));
            }
        });

    }

    /**
     * Closes the screen; the View parameter gives it the shape of an onClick handler.
     */
    public void back(View view) {
        finish();
    }


    /**
     * Sent as the page value of each request; it starts at 0 and loadRecords never advances it.
     */
    public int page = 0;
    public WaitingDialogHelper statusHelper;

    {
        new ActivityHelper(this);
    }

    public HashMap<String, Integer> headingDays = new HashMap<>();
    public HashMap<String, Integer> categoryCounts = new HashMap<>();
    /**
     * Backs the adapter: one entry per row, with its view type choosing the row layout.
     */
    public ArrayList<record_> records = new ArrayList<>();
    public RecordAdapter adapter;
    /**
     * Starts true and becomes false only when a reply begins with endList.
     */
    public boolean hasMore = true;
    /**
     * Set in onCreate; it stays empty until then.
     */
    public String yearLabel = "";
    /**
     * Built with the no-argument constructor during activity creation, so posted tasks run on the
     * main thread's looper.
     */
    public final Handler handler = new Handler();
    /**
     * The latest reply body with the endList marker removed; it stays empty before the first
     * reply.
     */
    public String lastResponse = "";

    /**
     * The callback of loadRecords; RecordParseThread reaches this screen through activity.
     */
    public abstract class RecordListCallback implements ApiClient.HttpCallback {
        public final recordActivity activity = recordActivity.this;
    }

    /**
     * Reads the activity's records list directly, so a list change only shows after the matching
     * notify call on this adapter.
     */
    public final class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The enclosing activity, read by the row click listeners
        public final recordActivity activity = recordActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;

            // Type 0 builds a record row after checking its views; 1 builds a title row; every
            // other value builds a footer row.
            if (viewType == 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_record, parent, false);
                int missingId = R.id.author;
                TextView author = (TextView) ViewBindings.findChildViewById(view, R.id.author);
                if (author != null) {
                    missingId = R.id.item;
                    ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.item);
                    if (itemLayout != null) {
                        missingId = R.id.lengh;
                        TextView lengh = (TextView) ViewBindings.findChildViewById(view, R.id.lengh);
                        if (lengh != null) {
                            missingId = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                // Only the record row keeps its item layout apart from its root;
                                // that layout is the click target set in onBindViewHolder.
                                return new RecordItemHolder(new ItemMusicPlayingBinding(root, author, itemLayout, lengh, title));
                            }
                        }
                    }
                }
                // Reached only when a row view is absent; the message names the first missing ID.
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            } else if (viewType == 1) {
                viewHolder = new RecordTitleHolder(HistoryTitleBinding.inflate(LayoutInflater.from(context), parent));
            } else {
                viewHolder = new RecordFooterHolder(FooterBinding.inflate(LayoutInflater.from(context), parent));
            }


            return viewHolder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Every row, footer rows included, reads its entry first, so the position must be
            // inside records.
            record_ bean = records.get(position);
            // Title rows show only the entry's title.
            if (holder instanceof RecordTitleHolder) {

                RecordTitleHolder titleHolder = (RecordTitleHolder) holder;
                titleHolder.binding.title.setText(bean.getTitle());
            } else if (holder instanceof RecordItemHolder) {
                // Record rows show title and author, then a reading label and a click listener.
                RecordItemHolder itemHolder = (RecordItemHolder) holder;
                itemHolder.binding.title.setText(bean.getTitle());
                itemHolder.binding.author.setText(bean.getAuthor());

                // The custom typeface is applied only while customFontEnabled is set, and only to the
                // title.
                if (ViewBindings.customFontEnabled) {
                    itemHolder.binding.title.setTypeface(ViewBindings.customTypeface);
                }

                // The label joins 阅读, the read time formatted by DateFormatUtils, 秒, a space, the
                // article length and 字; for example, a length of 1200 ends the text with 1200字.
                itemHolder.binding.lengh.setText("阅读" + DateFormatUtils.format(bean.getRead_time()) + "秒 " + bean.getArticle_length() + "字");
                // A new listener is set on each bind with this adapter, the entry, the position at
                // bind time and code 2.
                itemHolder.binding.item.setOnClickListener(new ItemClickListener(this, bean, position, 2));

            } else {
                // Footer rows are not filled with data; each bind only prints a line to standard
                // output.
                System.out.println("底部被实例化");
            }
        }

        @Override
        public int getItemCount() {
            // One row for each entry, title and footer entries included.
            return records.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the entry's own view type unchanged; values other than 0 and 1 become footer
            // rows.
            return records.get(position).getViewtype();

        }

        /**
         * Keeps the record row's binding, so binds need no fresh lookups.
         */
        public final class RecordItemHolder extends RecyclerView.ViewHolder {

            public ItemMusicPlayingBinding binding;

            public RecordItemHolder(ItemMusicPlayingBinding binding) {
                super(binding.rootView);
                this.binding = binding;
            }
        }

        /**
         * Keeps no binding, because footer rows receive no data.
         */
        public final class RecordFooterHolder extends RecyclerView.ViewHolder {

            public RecordFooterHolder(FooterBinding binding) {
                super(binding.rootView);
            }
        }

        //标题holder
        public final class RecordTitleHolder extends RecyclerView.ViewHolder {
            /**
             * Filled with the entry's title in onBindViewHolder.
             */
            public HistoryTitleBinding binding;

            public RecordTitleHolder(HistoryTitleBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

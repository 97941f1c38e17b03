/*
 * Shows the signed-in user's notifications as a paged list fetched from the server. onCreate
 * checks the layout's views, styles the status bar, sends the first page request through
 * loadNotifications, and then attaches a one-span grid, the adapter, the refresh header and a
 * scroll listener. loadNotifications posts uid and page to the notification endpoint. Depending on
 * the reply body, it either starts NotificationParseThread or posts a UI task to the main-thread
 * handler. NotifyAdapter draws the shared notifications list, and each entry's view type picks a
 * title, notification or footer row, so the list, page, hasMore and lastResponse fields are the
 * state these pieces share.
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

import common.UiStateTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import common.UiResultTask;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elderex.reader.R;
import com.elderex.reader.entity.notification;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.article.callbacks.DialogCallbacks;

import app.ui.binding.NotifyItemBinding;
import app.ui.binding.NotifyLayoutBinding;
import app.ui.binding.TitleItemBinding;

import footer.FooterBinding;


import app.music.ButtonClickListener;

import app.user.handlers.AppPrefs;
import app.user.handlers.NotifyScrollListener;
import app.user.handlers.NotifySpanSizeLookup;

import http.HttpResponse;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import ui.WaitingDialogHelper;

import helpers.ActivityHelper;
import theme.ThemeAttrs;
import base.BaseActivity;
import statusbar.StatusBarHelper;
import screen.ScreenUtils;
import theme.DarkModeUtils;
import views.ViewBindings;
import network.ApiClient;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Every helper built in onCreate is handed this activity; the paging, list and response state they
 * work on is held in the public fields declared after the methods.
 */
public class notifyActivity extends BaseActivity {
    /**
     * Assigned once in onCreate, only after every required view has been found; it stays null if
     * onCreate throws.
     */
    public NotifyLayoutBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here: in light mode the status bar gets dark text, and the navigation-bar
        // dark-icon flag is given the same isDark value.
        boolean isDark = DarkModeUtils.isDarkMode(this);
        // Inflated without a parent, so this view becomes the content root passed to
        // setContentView below.
        View view = getLayoutInflater().inflate(R.layout.activity_notify, null, false);
        // missingId is moved forward before each lookup, so when a lookup returns null it already
        // names that view. The checks stop at the first absent view: if icon_empty is absent, the
        // exception names icon_empty and the later views are never looked up.
        int missingId = R.id.button_back;
        if (ViewBindings.findChildViewById(view, R.id.button_back) != null) {
            missingId = R.id.button_delete;
            if (ViewBindings.findChildViewById(view, R.id.button_delete) != null) {
                missingId = R.id.icon_empty;
                if (ViewBindings.findChildViewById(view, R.id.icon_empty) != null) {
                    missingId = R.id.layout_empty;
                    ConstraintLayout layoutEmpty = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_empty);
                    if (layoutEmpty != null) {
                        missingId = R.id.materialheader;
                        MaterialHeader materialHeader = (MaterialHeader) ViewBindings.findChildViewById(view, R.id.materialheader);
                        if (materialHeader != null) {
                            missingId = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                            if (progressBar != null) {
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
                                                    // Only the root, empty-state layout, refresh header,
                                                    // progress bar, list and refresh layout are kept;
                                                    // the back and delete buttons, empty icon, empty
                                                    // text, title and toolbar are only checked for
                                                    // presence.
                                                    binding = new NotifyLayoutBinding(root, layoutEmpty, materialHeader, progressBar, recyclerView, refreshLayout);
                                                    setContentView(root);
                                                    StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
                                                    statusBarHelper.config.barColor = ThemeAttrs.getColor(this, R.attr.backgroundColor, Color.WHITE);
                                                    statusBarHelper.statusBarDarkFont(!isDark);
                                                    statusBarHelper.navigationBarDarkIcon(isDark);
                                                    statusBarHelper.init();
                                                    statusBarHelper.init();
                                                    statusHelper = new WaitingDialogHelper();
                                                    // The first page is requested before the adapter
                                                    // exists; a task posted to handler can only run
                                                    // after onCreate returns, because onCreate holds the
                                                    // main thread until then.
                                                    loadNotifications();
                                                    adapter = new NotifyAdapter();

                                                    ScreenUtils.isTablet(context);
                                                    ScreenUtils.isPortrait(context);

                                                    // A single span puts one cell in each row; span
                                                    // sizes are answered by NotifySpanSizeLookup, which
                                                    // is handed this activity.
                                                    GridLayoutManager layoutManager = new GridLayoutManager(context, 1);

                                                    //为GridLayoutManager设置SpanSizeLookup
                                                    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                                                    layoutManager.setSpanSizeLookup(new NotifySpanSizeLookup(this));

                                                    //设置布局管理器
                                                    binding.recyclerView.setLayoutManager(layoutManager);
                                                    //设置adapter
                                                    binding.recyclerView.setAdapter(adapter);

                                                    //设置刷新头颜色
                                                    binding.materialHeader.setColorSchemeColors(ThemeAttrs.getColor(context, R.attr.colorPrimary, Color.WHITE));

                                                    // The refresh layout's own load-more is turned off;
                                                    // scroll events go to the NotifyScrollListener
                                                    // attached at the end of onCreate.
                                                    binding.refreshLayout.setEnableLoadMore(false);

                                                    // Plays the refresh header animation while the first
                                                    // request is already in flight, without invoking a
                                                    // refresh listener; the listener is only set on the
                                                    // next step.
                                                    binding.refreshLayout.autoRefreshAnimationOnly();

                                                    binding.refreshLayout.setOnRefreshListener(new DialogCallbacks(this, 5));

                                                    binding.recyclerView.setOnScrollListener(new NotifyScrollListener(this));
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
        // Reached only when one of the lookups above returned null; getResourceName turns
        // missingId into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sends one request for the current page and returns at once; results come back through the
     * anonymous callback. It does not change page itself.
     */
    public final void loadNotifications() {

        // The last entry is dropped before each request, and an empty list is left alone; for
        // example, a list of 21 entries becomes 20.
        if (!notifications.isEmpty()) {
            notifications.remove(notifications.size() - 1);
        }

        // With uid 42 and page 0, the request body is (uid,42)%%(page,0).
        String uid = String.valueOf(AppPrefs.getUid());
        ApiClient.getInstance().post(ApiClient.notifyApi, "(uid," + uid + ")%%(page," + page + ")", new NotificationListCallback() {
            @Override
            public void onResponse(HttpResponse response) throws IOException {
                // The body is read once and kept in lastResponse, which the later checks and any
                // code holding the activity read.
                lastResponse = response.body.string();
                // Only a reply that is exactly "empty" posts UiStateTask; every other body goes
                // through the checks below.
                if ("empty".equals(lastResponse)) {
                    handler.post(new UiStateTask(notifyActivity.this, 23));
                } else {
                    // A body that starts with endList clears hasMore, and replace strips every
                    // occurrence of the marker. For example, a body of just endList becomes an
                    // empty string, which holds no commentID and therefore posts UiResultTask.
                    if (lastResponse.startsWith("endList")) {
                        hasMore = false;
                        lastResponse = lastResponse.replace("endList", "");
                    }
                    // A body containing commentID goes to NotificationParseThread; the thread is
                    // given this callback, whose activity field leads back to this screen.
                    if (lastResponse.contains("commentID")) {
                        NotificationParseThread notificationParseThread = new NotificationParseThread(this);
                        notificationParseThread.start();
                    } else {
                        handler.post(new UiResultTask(notifyActivity.this, 23));
                    }
                }

            }

            // A failed request posts the same UiResultTask with code 23 that a body without
            // commentID gets, so both cases take one path.
            @Override
            public void onFailure(IOException e) {
                handler.post(new UiResultTask(notifyActivity.this, 23));
            }
        });

    }

    /**
     * Closes the screen; the View parameter gives it the shape of an onClick handler.
     */
    public void back(View view) {
        finish();
    }

    public void search(View view) {
    }

    /**
     * Sent as the page value of each request; it starts at INITIAL_PAGE, which is 0, and
     * loadNotifications never advances it.
     */
    public int page = INITIAL_PAGE;
    public WaitingDialogHelper statusHelper;
    public static final int INITIAL_PAGE = 0;
    public final ActivityHelper helper = new ActivityHelper(this);
    /**
     * Backs the adapter: each entry is one row, and its view type chooses the row layout.
     */
    public ArrayList<notification> notifications = new ArrayList<>();
    public NotifyAdapter adapter;
    /**
     * Starts true and turns false only when a response begins with endList; none of the code here
     * sets it back.
     */
    public boolean hasMore = true;
    /**
     * Built with the no-argument constructor while the activity is created, so it belongs to the
     * main thread's looper and runs every posted UI task there.
     */
    public final Handler handler = new Handler();
    /**
     * The raw body of the latest reply, with the endList marker removed; it stays empty until the
     * first reply.
     */
    public String lastResponse = "";

    /**
     * The callback of the notification request; NotificationParseThread and the posted UI tasks
     * reach this screen through activity.
     */
    public abstract class NotificationListCallback implements ApiClient.HttpCallback {
        public final notifyActivity activity = notifyActivity.this;
    }

    /**
     * Reads the activity's notifications list directly, so a change to that list only shows on
     * screen after the matching notify call on this adapter.
     */
    public final class NotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The enclosing activity, read by the row click listeners
        public final notifyActivity outer = notifyActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;

            // View type 0 builds a notification row after checking its views as onCreate does; 1
            // builds a title row; any other value builds a footer row.
            if (viewType == 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_notify, parent, false);
                int missingId = R.id.content;
                TextView content = (TextView) ViewBindings.findChildViewById(view, R.id.content);
                if (content != null) {
                    missingId = R.id.divider5;
                    if (ViewBindings.findChildViewById(view, R.id.divider5) != null) {
                        missingId = R.id.extra_info;
                        TextView extraInfo = (TextView) ViewBindings.findChildViewById(view, R.id.extra_info);
                        if (extraInfo != null) {
                            missingId = R.id.icon;
                            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
                            if (icon != null) {
                                missingId = R.id.icon_action;
                                ImageView iconAction = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_action);
                                if (iconAction != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    missingId = R.id.text_action;
                                    TextView textAction = (TextView) ViewBindings.findChildViewById(view, R.id.text_action);
                                    if (textAction != null) {
                                        missingId = R.id.time;
                                        TextView time = (TextView) ViewBindings.findChildViewById(view, R.id.time);
                                        if (time != null) {
                                            missingId = R.id.title;
                                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                            if (title != null) {
                                                return new NotifyItemHolder(new NotifyItemBinding(root, content, extraInfo, icon, iconAction, root, textAction, time, title));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a row view is absent; the message names the first missing ID.
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            } else if (viewType == 1) {
                viewHolder = new NotifyTitleHolder(TitleItemBinding.inflateIdea(LayoutInflater.from(context), parent));
            } else {
                viewHolder = new NotifyFooterHolder(FooterBinding.inflate(LayoutInflater.from(context), parent));
            }


            return viewHolder;
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Every row, footer rows included, reads its entry first, so the position must be
            // inside the list.
            notification bean = notifications.get(position);
            // Title rows show the entry's content as their only text.
            if (holder instanceof NotifyTitleHolder) {

                ((NotifyTitleHolder) holder).binding.title.setText(bean.getContent());
            } else if (holder instanceof NotifyItemHolder) {
                NotifyItemHolder itemHolder = (NotifyItemHolder) holder;
                itemHolder.binding.title.setText(bean.getUserName());
                itemHolder.binding.time.setText(bean.getTime());
                itemHolder.binding.textAction.setText(bean.getAction_text());

                // Both branches set the action icon, extraInfo and the visibility of content,
                // because holders are reused: a row recycled from a liked-comment entry would
                // otherwise keep content GONE.
                if (bean.getNotifyType() == notification.type_like_comment){
                    itemHolder.binding.iconAction.setImageResource(R.drawable.ic_function_favorite_colorful);
                    itemHolder.binding.extraInfo.setText(bean.getContent());
                    itemHolder.binding.content.setVisibility(View.GONE);
                } else {
                    // For every type other than a liked comment, content shows the entry's text
                    // and extraInfo shows the linked comment's text.
                    itemHolder.binding.iconAction.setImageResource(R.drawable.ic_function_talk_colorful);
                    itemHolder.binding.content.setText(bean.getContent());
                    itemHolder.binding.content.setVisibility(View.VISIBLE);
                    itemHolder.binding.extraInfo.setText(bean.getLinkCommentContent());
                }

                // The avatar is cropped to a circle; the same circular placeholder shows while the
                // image loads and replaces it if the load fails.
                Glide.with(context).load(bean.getIcon()).apply(new RequestOptions().transform(new CircleCrop()))
.placeholder(R.drawable.background_placeholder_circle).error(R.drawable.background_placeholder_circle).into(itemHolder.binding.icon);


                // A new listener is set on each bind, so a reused row always acts on the entry it
                // currently shows; the listener gets this adapter, the entry and code 3.
                itemHolder.binding.item.setOnClickListener(new ButtonClickListener(this,bean,3));


            }
        }

        @Override
        public int getItemCount() {
            // One row for each entry, title and footer entries included.
            return notifications.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the entry's own view type unchanged; onCreateViewHolder maps 0 and 1 and
            // treats any other value as a footer.
            return notifications.get(position).getViewtype();

        }

        /**
         * Keeps the row's binding, so onBindViewHolder fills the views without looking them up
         * again.
         */
        public final class NotifyItemHolder extends RecyclerView.ViewHolder {

            public NotifyItemBinding binding;

            public NotifyItemHolder(NotifyItemBinding binding) {
                super(binding.root);
                this.binding = binding;
            }
        }

        /**
         * Keeps no binding, because footer rows receive no data when bound.
         */
        public final class NotifyFooterHolder extends RecyclerView.ViewHolder {

            public NotifyFooterHolder(FooterBinding binding) {
                super(binding.rootView);
            }
        }

        //标题holder
        public final class NotifyTitleHolder extends RecyclerView.ViewHolder {
            /**
             * Bound to the entry's content in onBindViewHolder.
             */
            public TitleItemBinding binding;

            public NotifyTitleHolder(TitleItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

/*
 * Lists the authors linked to the current uid. onCreate builds the screen and calls loadAuthors,
 * whose reply is either shown as the empty state or handed to AuthorParseThread. The authors list
 * backs the adapter, whose rows are either author cards or a top row, chosen by each entry's
 * viewtype. removeAuthor takes an entry out of that list and then either switches to the empty
 * layout or tells the adapter which rows moved. UI work from network callbacks is posted through
 * the main-thread Handler.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elderex.reader.R;
import com.elderex.reader.entity.author;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import base.BaseActivity;
import app.ui.binding.CardItemBinding;
import binding.ItemAuthorTopBinding;
import binding.MarkAuthorBinding;
import app.user.handlers.AppPrefs;
import app.user.handlers.AuthorLongClickListener;
import app.music.ActionClickListener;
import network.ApiClient;
import http.HttpResponse;
import listeners.ChipCheckListener;
import helpers.ActivityHelper;
import theme.DarkModeUtils;
import statusbar.StatusBarHelper;
import theme.ThemeAttrs;
import views.ViewBindings;

import java.io.IOException;
import java.util.ArrayList;

public class markAuthorActivity extends BaseActivity  {
    public MarkAuthorBinding binding;

    public final ActivityHelper helper = new ActivityHelper(this);

    /**
     * Shared by the adapter, which reads it for count, view type and binding, and by removeAuthor;
     * each entry's viewtype picks its row layout.
     */
    public ArrayList<author> authors = new ArrayList<>();
    /**
     * Holds the body of the latest loadAuthors reply and is overwritten on each response.
     */
    public String response = "";
    public AuthorAdapter adapter;

    /**
     * Created on the thread running onCreate, so tasks posted from network callbacks run on it.
     */
    public final Handler handler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 检测暗黑模式
        boolean isDarkMode = DarkModeUtils.isDarkMode(this);

        // 初始化布局并查找所需的控件
        View view = getLayoutInflater().inflate(R.layout.activity_mark_author, null, false);
        // Before each lookup, missingId is set to the view ID being checked, so the exception below can
        // name the first missing view.
        int missingId = R.id.button_back;
        // Views whose result is not kept (back, delete, empty icon, empty text, toolbar) must
        // still exist.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.button_back) != null) {
            missingId = R.id.button_delete;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.button_delete) != null) {
                missingId = R.id.icon_empty;
                if ((ImageView) ViewBindings.findChildViewById(view, R.id.icon_empty) != null) {
                    missingId = R.id.layout_empty;
                    ConstraintLayout layoutEmpty = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_empty);
                    if (layoutEmpty != null) {
                        missingId = R.id.materialheader;
                        MaterialHeader header = (MaterialHeader) ViewBindings.findChildViewById(view, R.id.materialheader);
                        if (header != null) {
                            missingId = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                            if (progressBar != null) {
                                missingId = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                                if (recyclerView != null) {
                                    missingId = R.id.refreshLayout;
                                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.refreshLayout);
                                    if (refreshLayout != null) {
                                        missingId = R.id.text_empty;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.text_empty) != null) {
                                            missingId = R.id.titleTop;
                                            TextView titleTop = (TextView) ViewBindings.findChildViewById(view, R.id.titleTop);
                                            if (titleTop != null) {
                                                missingId = R.id.toolbar;
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.toolbar) != null) {
                                                    // The inflated root is cast to ConstraintLayout, so
                                                    // the layout's top view must be one.
                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                    binding = new MarkAuthorBinding(root, layoutEmpty, header, progressBar, recyclerView, refreshLayout, titleTop);

                                                    // 设置布局
                                                    setContentView(root);

                                                    // 使用StatusBarHelper设置状态栏和导航栏
                                                    StatusBarHelper statusBar = StatusBarHelper.with(this);
                                                    // The navigation bar uses the theme background
                                                    // color, with white as the fallback value.
                                                    statusBar.config.navigationBarColor = ThemeAttrs.getColor(this, R.attr.backgroundColor, Color.WHITE);
                                                    // Status icons use the inverse of isDarkMode, while
                                                    // navigation icons use it unchanged.
                                                    statusBar.setLightStatusIcons(!isDarkMode);
                                                    statusBar.setLightNavIcons(isDarkMode);
                                                    statusBar.prepare();
                                                    statusBar.init();

                                                    // The request is sent before the refresh layout is
                                                    // configured; its reply arrives later through the
                                                    // callback and the handler.
                                                    loadAuthors();
                                                    // Load-more is off, so only pull-to-refresh can
                                                    // trigger the listener.
                                                    binding.refreshLayout.setEnableLoadMore(false);
                                                    binding.refreshLayout.autoRefreshAnimationOnly();
                                                    // Pull-to-refresh is handed to a ChipCheckListener
                                                    // built with this activity and the value 6.
                                                    this.binding.refreshLayout.setOnRefreshListener(new ChipCheckListener(this, 6));

                                                    // The refresh spinner takes colorPrimary from the
                                                    // theme and falls back to white.
                                                    binding.header.setColorSchemeColors(ThemeAttrs.getColor(context, R.attr.colorPrimary, Color.WHITE));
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Requests the author list for the stored uid; the reply decides between the empty state and a
     * background parse.
     */
    public final void loadAuthors() {
        // 加载作者列表
        ApiClient.getInstance().post(ApiClient.GET_AUTHORS, "(uid," + AppPrefs.getUid() + ")", new AuthorListCallback() {
            @Override
            public final void onResponse(HttpResponse response) throws IOException {
                markAuthorActivity.this.response = response.body.string();
                // A body of "empty", or any body without the text "name", counts as no data; for
                // example "[]" has no "name" and shows the empty state.
                if ("empty".equals(markAuthorActivity.this.response) || !markAuthorActivity.this.response.contains("name")) {
                    //未获取到数据
                    showEmpty(markAuthorActivity.this);

                } else {
                    // Parsing runs on a new thread that is given this callback as its owner.
                    new AuthorParseThread(this).start();
                }
            }

            @Override
            public final void onFailure(IOException e) {
                // A failed request shows the same empty state as an empty reply.
                showEmpty(markAuthorActivity.this);
            }
        });
    }

    /**
     * Posts a UiStateTask through the activity's handler, so callers on a background thread reach
     * the views through the main thread.
     */
    public static void showEmpty(markAuthorActivity activity) {
        activity.handler.post(new UiStateTask(activity, 20));
    }


    /**
     * The callback of loadAuthors; AuthorParseThread and the posted UI task reach this screen
     * through owner.
     */
    public abstract class AuthorListCallback implements ApiClient.HttpCallback {
        /**
         * Captured when the anonymous callback is created in loadAuthors.
         */
        public final markAuthorActivity owner = markAuthorActivity.this;
    }

    /**
     * Rows come straight from authors: getItemViewType returns each entry's viewtype, and
     * onCreateViewHolder turns 0 into an author card and any other value into a top row.
     */
    public final class AuthorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // 外部Activity的引用，供适配器之外的回调使用
        public final markAuthorActivity activity = markAuthorActivity.this;

        @Override
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            // Author cards get name, description, details, icon and two listeners; any other
            // holder is a top row and gets nothing bound.
            if (holder instanceof AuthorViewHolder) {
                AuthorViewHolder authorViewHolder = (AuthorViewHolder) holder;
                // The listeners set below keep this bind-time position, which removeAuthor keeps
                // current by asking for the following rows to be rebound.
                author item = authors.get(position);
                authorViewHolder.binding.titleText.setText(item.getName());
                ((TextView) authorViewHolder.binding.footer).setText(item.getDes());
                ((TextView) authorViewHolder.binding.progressBar).setText(item.getDetails());
                // The custom typeface goes to the title and footer texts only.
                if (ViewBindings.customFontEnabled) {
                    authorViewHolder.binding.titleText.setTypeface(ViewBindings.customTypeface);
                    ((TextView) authorViewHolder.binding.footer).setTypeface(ViewBindings.customTypeface);
                }
                ((CardView) authorViewHolder.binding.recyclerView).setOnLongClickListener(new AuthorLongClickListener(this, item, position));
                ((CardView) authorViewHolder.binding.recyclerView).setOnClickListener(new ActionClickListener(this, item, position,1));
                // The same placeholder drawable is used while the icon loads and if it fails to
                // load.
                Glide.with(context).load(item.getIcon()).placeholder(R.drawable.place_holder_article_radius).error(R.drawable.place_holder_article_radius).into(authorViewHolder.binding.imageView);
                return;

            }
            // The top row has no data to bind; the cast is its only step.
            TopViewHolder topViewHolder = (TopViewHolder) holder;

            return;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Only viewtype 0 gives an author card; any other value falls through to the top row.
            if (viewType == 0) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_author, parent, false);
                // missingId follows each lookup, so the exception names the first view missing
                // from item_author.
                int missingId = R.id.author;
                TextView authorText = (TextView) ViewBindings.findChildViewById(itemView, R.id.author);
                if (authorText != null) {
                    missingId = R.id.des;
                    TextView desText = (TextView) ViewBindings.findChildViewById(itemView, R.id.des);
                    if (desText != null) {
                        missingId = R.id.details;
                        TextView detailsText = (TextView) ViewBindings.findChildViewById(itemView, R.id.details);
                        if (detailsText != null) {
                            missingId = R.id.imageview;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.imageview);
                            if (imageView != null) {
                                missingId = R.id.item;
                                CardView cardView = (CardView) ViewBindings.findChildViewById(itemView, R.id.item);
                                if (cardView != null) {
                                    // The binding gets the text views, the image and the card in
                                    // lookup order.
                                    return new AuthorViewHolder(new CardItemBinding((ConstraintLayout) itemView, authorText, desText, detailsText, imageView, cardView));
                                }
                            }
                        }
                    }
                }
                // Thrown when item_author lacks a view, naming it by resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
            }
            View topView = LayoutInflater.from(context).inflate(R.layout.item_author_top, parent, false);
            // The top row needs only title2.
            int missingId = R.id.title2;
            TextView titleText = (TextView) ViewBindings.findChildViewById(topView, R.id.title2);
            if (titleText != null) {
                return new TopViewHolder(new ItemAuthorTopBinding((ConstraintLayout) topView, titleText));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(topView.getResources().getResourceName(missingId)));

        }

        @Override
        public final int getItemCount() {
            // Counts every entry, author cards and top rows alike.
            return authors.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // An entry with viewtype 1, for example, reaches onCreateViewHolder as 1 and becomes a
            // top row.
            return authors.get(position).getViewtype();
        }

        /**
         * Holds the card binding so onBindViewHolder can fill its views.
         */
        public final class AuthorViewHolder extends RecyclerView.ViewHolder {
            public CardItemBinding binding;

            public AuthorViewHolder(CardItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        /**
         * Keeps no binding, since nothing is bound to the top row.
         */
        public final class TopViewHolder extends RecyclerView.ViewHolder {
            public TopViewHolder(ItemAuthorTopBinding binding) {
                super(binding.rootView);
            }
        }

    }

    /**
     * Called with the position captured at bind time; the entry is removed from authors before the
     * view is told, so the sizes below already reflect the removal.
     */
    public static void removeAuthor(markAuthorActivity markAuthorActivity, final int position) {
        markAuthorActivity.authors.remove(position);

        // A single remaining entry counts as empty: with two entries, removing position 1 leaves
        // size 1, hides the list and shows layoutEmpty without notifying the adapter.
        if (markAuthorActivity.authors.size() == 1) {
            markAuthorActivity.binding.recyclerView.setVisibility(View.INVISIBLE);
            markAuthorActivity.binding.layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            // Otherwise the removal is animated, then rows from position onward are rebound so
            // their listeners get the shifted positions; for example, removing position 2 of 6
            // rebinds from 2 with count 5.
            markAuthorActivity.adapter.notifyItemRemoved(position);
            markAuthorActivity.adapter.notifyItemRangeChanged(position, markAuthorActivity.authors.size());
        }
    }

    public void back(View view) {
        finish();
    }

}

/*
 * Shows the user's underlines in a staggered grid that mixes date-title rows with underline cards,
 * loaded from the server page by page. onCreateView checks the layout, starts the first request
 * with loadUnderlines, then builds the adapter and wires pull-to-refresh and the scroll listener.
 * Replies reach the UI through the shared handler. The items list, page, hasMore and responseText
 * are shared with the adapter, the listeners and the worker threads. Deleting goes through
 * deleteItem, which edits items and hands date-title cleanup to UnderlineSyncThread.
 */
package app.underline;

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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elderex.reader.R;
import com.elderex.reader.user.myPicker.item;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.article.callbacks.ItemLongClickListener;

import app.ui.binding.FragmentMyUnderlineBinding;
import app.ui.binding.ItemMyUnderlineBinding;
import app.ui.binding.TitleItemBinding;

import footer.FooterBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.music.ActionClickListener;

import app.user.handlers.AppPrefs;

import ui.WaitingDialogHelper;

import views.ViewBindings;

import network.ApiClient;
import http.HttpResponse;

import theme.ThemeAttrs;

import screen.ScreenUtils;

import listeners.ChipCheckListener;
import helpers.ActivityHelper;

import common.HandlerTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class UnderlineFragment extends androidx.fragment.app.Fragment {
    /**
     * Set only after onCreateView has found every required view; it stays null until then.
     */
    public FragmentMyUnderlineBinding binding;
    public final ActivityHelper presenter = new ActivityHelper(this);

    /** 列表适配器 */
    public UnderlineAdapter adapter;
    public HashMap<String, Integer> indexMap = new HashMap<>();
    /** 存储现有划线的日期，用于判断日期标题是否仍需保留 */
    public HashMap<String, Integer> existingKeys = new HashMap<>();
    /** 是否有日期标题被移除 */
    public boolean needsReload = false;
    /** 划线列表数据 */
    public ArrayList<item> items = new ArrayList<>();
    /** 当前页码 */
    public int page = 0;
    /** 是否还有更多数据 */
    public boolean hasMore = true;
    public WaitingDialogHelper loadingHelper;

    /**
     * The current year followed by 年, set in onCreateView. UnderlineSyncThread strips it from
     * formatted day strings so they can be compared with date-title text; it is empty until the
     * view is created.
     */
    public String yearPrefix = "";
    /** 用于切换到主线程的 Handler */
    public final Handler handler = new Handler();
    /**
     * Both the list request and UnderlineUpdateCallback write this field, so it holds the body of
     * whichever reply arrived last.
     */
    public String responseText = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_underline, null, false);
        // id always holds the view about to be looked up, so when a lookup fails the exception
        // names the first missing view; for example, a missing progressBar leaves id at
        // R.id.progressBar.
        int id = R.id.icon_empty;
        // icon_empty and text_empty are only checked for presence; they are not passed into the
        // binding.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.icon_empty) != null) {
            id = R.id.layout_empty;
            ConstraintLayout layoutEmpty = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_empty);
            if (layoutEmpty != null) {
                id = R.id.materialheader;
                MaterialHeader materialHeader = (MaterialHeader) ViewBindings.findChildViewById(view, R.id.materialheader);
                if (materialHeader != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                    if (progressBar != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                        if (recyclerView != null) {
                            id = R.id.refreshLayout;
                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view,
                                    R.id.refreshLayout);
                            if (refreshLayout != null) {
                                id = R.id.text_empty;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.text_empty) != null) {
                                    binding = new FragmentMyUnderlineBinding((ConstraintLayout) view, layoutEmpty,
                                            materialHeader, progressBar, recyclerView, refreshLayout);
                                    loadingHelper = new WaitingDialogHelper();

                                    // 设置当前时间的年
                                    Calendar calendar = Calendar.getInstance();
                                    // The year is read once, when the view is created, and is not
                                    // refreshed later.
                                    int year = calendar.get(Calendar.YEAR);
                                    yearPrefix = year + "年";

                                    // 加载划线列表
                                    loadUnderlines();


                                    // 设置 RecyclerView Adapter
                                    adapter = new UnderlineAdapter();

                                    // Column count: phones get two columns in either orientation,
                                    // and tablets get two in landscape and one in portrait. For
                                    // example, an upright tablet makes !isPad false and
                                    // isLandscape false, so spanCount stays 1.
                                    final boolean isLandscape = ScreenUtils.isLandscape(getActivity());
                                    final boolean isPad = ScreenUtils.isTablet(getActivity());
                                    // 初始瀑布流布局管理器
                                    int spanCount = 1;
                                    if (!isPad || isLandscape) {
                                        spanCount = 2;
                                    }
                                    // Vertical staggered grid, so cards of different heights pack
                                    // into columns; title rows span every column through
                                    // setFullSpan in onBindViewHolder.
                                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
                                    binding.recyclerView.setLayoutManager(layoutManager);

                                    // 设置 Adapter
                                    binding.recyclerView.setAdapter(adapter);
                                    binding.materialHeader.setColorSchemeColors(ThemeAttrs.getColor(getContext(), R.attr.colorPrimary, Color.WHITE));
                                    binding.refreshLayout.setEnableLoadMore(false);
                                    // Load-more stays off: paging is driven by the scroll listener
                                    // instead.
                                    binding.refreshLayout.autoRefreshAnimationOnly();

                                    // 设置下拉刷新的监听器
                                    binding.refreshLayout.setOnRefreshListener(new ChipCheckListener(this, 7));
                                    // 设置 RecyclerView 滚动监听
                                    binding.recyclerView.setOnScrollListener(new LineScrollListener(this));
                                    // Reached only when every required view was found.
                                    return binding.rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; getResourceName turns the last id tried into a readable
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Requests the current page and then updates the list on the main thread. The first branch
     * (UiStateTask) handles "empty", the second (HandlerTask 21) handles a failure or a reply without data,
     * and LineParseThread handles the rest.
     */
    public final void loadUnderlines() {
        // 发起网络请求

        if (!items.isEmpty()) {
            // Every call first drops the last entry of a non-empty list, so a list of 10 entries
            // holds 9 when the request goes out. page is read here but never advanced.
            items.remove(items.size() - 1);
        }
        // The body is a custom string, not form fields: with uid u and page 0 it reads
        // (uid,u)%%(page,0).
        ApiClient.getInstance().post(
                ApiClient.underlineListUrl,
                "(uid," + AppPrefs.getUid() + ")%%(page," + page + ")",
                new UnderlinePageCallback() {
                    @Override
                    public final void onResponse(HttpResponse response) throws IOException {
                        // The body is read once and stored in the shared field; the checks below
                        // and any later parsing work on that stored text.
                        responseText = response.body.string();
                        // The match is exact, so a reply of just endList does not land here:
                        // hasMore becomes false, the text is stripped to empty, it lacks lineID,
                        // and the no-data branch runs.
                        if ("empty".equals(responseText)) {
                            handler.post(new UiStateTask(UnderlineFragment.this, 22));
                        } else {
                            // 从responseText中获取是否还有更多数据
                            if (responseText.startsWith("endList")) {
                                // replace removes every occurrence of the marker, not only the
                                // leading one. For example, endList followed by data that contains
                                // lineID sets hasMore to false and leaves the data for parsing.
                                hasMore = false;
                                responseText = responseText.replace("endList", "");
                            }

                            // 检查响应字符串是否包含必要的字段
                            if (!responseText.contains("lineID")) {
                                // 在主线程中更新 UI
                                handler.post(new HandlerTask(UnderlineFragment.this, 21));
                            } else {
                                // 在新线程中解析响应
                                new LineParseThread(this).start();
                            }
                        }
                    }

                    // A failed request takes the same UI path as a reply without lineID.
                    @Override
                    public final void onFailure(IOException e) {
                        // 请求失败时的处理逻辑
                        handler.post(new HandlerTask(UnderlineFragment.this, 21));
                    }
                }
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Renders items directly, with each entry's viewtype choosing the row kind: 0 gives an
     * underline card, 1 a date title, and any other value a footer.
     */
    public final class UnderlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The fragment, as the row listeners and tasks read it
        public final UnderlineFragment fragment = UnderlineFragment.this;

        static final int VIEW_TYPE_ITEM = 0; // ItemViewHolder 的类型
        static final int VIEW_TYPE_TITLE = 1; // TextViewHolder 的类型

        // ItemViewHolder：处理 Item 类型的数据
        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public ItemMyUnderlineBinding binding;

            public ItemViewHolder(ItemMyUnderlineBinding binding) {
                super(binding.rootView);
                this.binding = binding;
            }
        }

        // TextViewHolder：处理 Title 类型的数据
        public final class TextViewHolder extends RecyclerView.ViewHolder {
            public TitleItemBinding binding;

            public TextViewHolder(TitleItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        // FooterViewHolder：处理 Footer 类型的数据
        public final class FooterViewHolder extends RecyclerView.ViewHolder {
            public FooterViewHolder(FooterBinding binding) {
                super(binding.rootView);
            }
        }

        /**
         * The delete and menu callbacks use this to reach the fragment from the adapter.
         */
        UnderlineFragment getFragment() {
            return UnderlineFragment.this;
        }

        @Override
        public final int getItemCount() {
            // Counts every entry in items, including titles and footer rows.
            return items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // 根据数据项的类型返回相应的 ViewType
            return items.get(position).getViewtype();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder myViewHolder;

            // 根据 ViewType 创建不同的 ViewHolder
            if (viewType == VIEW_TYPE_ITEM) {
                // 绑定 item_my_underline 布局
                View view = LayoutInflater.from(UnderlineFragment.this.getActivity())
                        .inflate(R.layout.item_my_underline, parent, false);
                // Same pattern as onCreateView: id tracks the view being looked up so the
                // exception names the first one missing. name2 is checked but not kept in the
                // binding.
                int id = R.id.article_name;
                TextView articleName = (TextView) ViewBindings.findChildViewById(view, R.id.article_name);
                if (articleName != null) {
                    id = R.id.comment;
                    TextView comment = (TextView) ViewBindings.findChildViewById(view, R.id.comment);
                    if (comment != null) {
                        id = R.id.content;
                        TextView content = (TextView) ViewBindings.findChildViewById(view, R.id.content);
                        if (content != null) {
                            id = R.id.icon;
                            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
                            if (icon != null) {
                                id = R.id.item;
                                CardView itemCard = (CardView) ViewBindings.findChildViewById(view, R.id.item);
                                if (itemCard != null) {
                                    id = R.id.item_comment;
                                    ConstraintLayout itemComment = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                            R.id.item_comment);
                                    if (itemComment != null) {
                                        id = R.id.name2;
                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.name2) != null) {
                                            id = R.id.time;
                                            TextView time = (TextView) ViewBindings.findChildViewById(view, R.id.time);
                                            if (time != null) {
                                                ItemMyUnderlineBinding binding = new ItemMyUnderlineBinding(
                                                        (ConstraintLayout) view, articleName, comment, content, icon,
                                                        itemCard, itemComment, time);
                                                return new ItemViewHolder(binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
                throw new NullPointerException(message);
            } else if (viewType == VIEW_TYPE_TITLE) {
                // 绑定 title 布局
                TitleItemBinding binding = TitleItemBinding.inflateIdea(LayoutInflater.from(UnderlineFragment.this.getActivity()), parent);
                myViewHolder = new TextViewHolder(binding);
            } else {
                // 绑定 Footer 布局
                FooterBinding binding = FooterBinding.inflate(LayoutInflater.from(UnderlineFragment.this.getActivity()), parent);
                myViewHolder = new FooterViewHolder(binding);
            }
            return myViewHolder;
        }

        /**
         * 用于将数据绑定到 ViewHolder 中的方法，提供了更高效的视图重用和更新机制。
         * @param holder   ViewHolder 实例
         * @param position 数据项的位置
         */
        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The same entry feeds both row kinds; for a title row, its content is the date label.
            item message = items.get(position);
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                // 处理 ItemViewHolder 绑定数据
                itemViewHolder.binding.content.setText(message.getContent());
                itemViewHolder.binding.articleName.setText(message.getArticleName());
                itemViewHolder.binding.time.setText(message.getTime());

                // 如果开启了自定义字体
                if (ViewBindings.customFontEnabled) {
                    // Only the underline text takes the custom typeface; the article name and time
                    // keep the default.
                    itemViewHolder.binding.content.setTypeface(ViewBindings.customTypeface);
                }

                // 检查新评论
                if (message.hasNewComment()) {
                    // Visibility is set on every bind because a recycled holder may still carry
                    // the previous row's comment block.
                    itemViewHolder.binding.itemComment.setVisibility(View.VISIBLE);
                    itemViewHolder.binding.comment.setText(message.getNewComment());
                    RequestOptions gl = new RequestOptions()
                            .transform(new CircleCrop()); // 将头像裁剪为圆形

                    // The avatar is always the current user's header image from AppPrefs, not one
                    // stored on the item, cropped to a circle; the placeholder is also shown if
                    // loading fails.
                    Glide.with(UnderlineFragment.this.getActivity())
                            .load(AppPrefs.getHeaderImg())
                            .apply(gl) // 将配置应用到 Glide 请求
                            .placeholder(R.drawable.background_placeholder_circle)
                            .error(R.drawable.background_placeholder_circle)
                            .into(itemViewHolder.binding.icon);

                } else {
                    itemViewHolder.binding.itemComment.setVisibility(View.GONE);
                }

                // Both listeners receive the adapter, the entry and the position it had at bind
                // time.
                itemViewHolder.binding.itemCard.setOnClickListener(new ActionClickListener(this, message, position, 2));
                itemViewHolder.binding.itemCard.setOnLongClickListener(new ItemLongClickListener(this, message, position, 1));
            } else if (holder instanceof TextViewHolder) {
                // 处理 TextViewHolder 绑定数据
                TextViewHolder itemViewHolder = (TextViewHolder) holder;
                // Titles are made full-span so a date header stretches across both columns instead
                // of filling just one.
                itemViewHolder.binding.title.setText(message.getContent());
                ViewGroup.LayoutParams layoutParams = itemViewHolder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams gridParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    gridParams.setFullSpan(true);  // 设置使用 FullSpan
                }
            }
        }
    }


    /**
     * The callback of the list request; LineParseThread and the UiTask it posts reach the fragment
     * through it.
     */
    public abstract class UnderlinePageCallback implements ApiClient.HttpCallback {
        public final UnderlineFragment fragment = UnderlineFragment.this;
    }

    /**
     * 删除指定位置的划线，并在后台线程中整理日期标题
     */
    public static void deleteItem(UnderlineFragment fragment, int position) {
        // The removal happens here, on the caller's thread. The position must still index the
        // entry to remove, and the follow-up list update comes from the tasks UnderlineSyncThread
        // posts.
        fragment.items.remove(position);
        // The key set and the flag are reset so the thread rebuilds them from the list as it
        // stands after the removal; leftover keys would keep an orphaned title.
        fragment.existingKeys.clear();
        fragment.needsReload = false;
        new UnderlineSyncThread(fragment, position).start();
    }
}

/*
 * Shows the user's one-word quotes in a staggered grid, grouped under date header rows.
 * onCreateView checks and binds the layout, then calls loadOnewords, which posts the uid and page.
 * OnewordPageCallback stores the reply in responseText and, when it holds quotes, starts
 * OnewordParseThread, which posts each header and quote addition to handler and finally a result
 * task. items, seenDates, seenLines, hasUnsynced and responseText are shared with the parse,
 * scroll, delete and sync classes; the parse and sync threads change items only through handler,
 * so their changes run in posting order.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elderex.reader.R;
import com.elderex.reader.entity.oneword;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import footer.FooterBinding;


import app.article.callbacks.CommentLongClickListener;
import app.article.callbacks.DialogCallbacks;
import app.article.callbacks.UiTask;
import app.music.ButtonClickListener;
import app.ui.binding.ErrorBinding;
import app.ui.binding.OnewordListBinding;
import app.ui.binding.TitleItemBinding;
import app.user.handlers.AppPrefs;

import theme.ThemeAttrs;

import http.HttpResponse;

import screen.ScreenUtils;

import support.FragmentHook;

import ui.WaitingDialogHelper;

import views.ViewBindings;
import network.ApiClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class OnewordFragment extends Fragment {
    /**
     * Shows the blocking wait dialog while a further page loads; created in onCreateView.
     */
    public WaitingDialogHelper loadingHelper;
    public OnewordAdapter adapter;
    public OnewordListBinding binding;
    /**
     * Keys are day strings with yearText stripped; the value is unused. It is never cleared here,
     * so a day whose quotes span two pages still gets one header.
     */
    public HashMap<String, Integer> seenDates = new HashMap<>();//  已添加过日期头部的日期
    /**
     * Rebuilt by OnewordSyncThread after each deletion from the days of the quote rows still in
     * items.
     */
    public HashMap<String, Integer> seenLines = new HashMap<>();//  删除后列表中仍有语句的日期
    /**
     * Set by OnewordSyncThread when a header lost its last quote and was removed;
     * UpdateListRunnable then refreshes the whole adapter, because two rows have gone instead of
     * one.
     */
    public boolean hasUnsynced = false;
    /**
     * Holds quote rows and header rows together; each entry's viewtype chooses its row layout, and
     * adapter positions index straight into this list.
     */
    public ArrayList<oneword> items = new ArrayList<>();
    /**
     * Sent with each request; starts at 0 and is raised by OnewordScrollListener before each
     * further load.
     */
    public int page = 0;

    /**
     * Cleared when a reply starts with endList; while it is false, the scroll listener stops
     * asking for pages.
     */
    public boolean hasNextPage = true;//  是否有下一页
    /**
     * The current year followed by 年, removed from each day key before the key is used as header
     * text or as a map key.
     */
    public String yearText = "";

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent and without attaching; the returned root is attached by the
        // fragment manager.
        View view = layoutInflater.inflate(R.layout.fragment_oneword_list, null, false);
        // missingId always names the next view to be checked, so when a lookup returns null, the
        // exception below reports that view. The empty icon and empty text are only checked for
        // presence and are not kept in the binding.
        int missingId = R.id.icon_empty;
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.icon_empty) != null) {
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
                            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view,
                                    R.id.refreshLayout);
                            if (refreshLayout != null) {
                                missingId = R.id.text_empty;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.text_empty) != null) {
                                    binding = new OnewordListBinding((ConstraintLayout) view, layoutEmpty, materialHeader,
                                            progressBar, recyclerView, refreshLayout);

                                    //  初始化对象
                                    loadingHelper = new WaitingDialogHelper();
                                    //  语句年份
                                    Calendar cal = Calendar.getInstance();
                                    int thisYear = cal.get(Calendar.YEAR);
                                    yearText = thisYear + "年";
                                    //  加载数据
                                    loadOnewords();

                                    adapter = new OnewordAdapter();
                                    final boolean isTablet = ScreenUtils.isTablet(getActivity());
                                    final boolean isPhone = ScreenUtils.isPhone(getActivity());
                                    // Column count: a phone that is also a tablet gets 2, any
                                    // non-phone gets 2, and a phone that is not a tablet keeps 1.
                                    int span = 1;
                                    if (isPhone && isTablet) {
                                        //  平板
                                        span = 2;
                                    }
                                    if (!isPhone) {
                                        span = 2;
                                    }
                                    // Lets cards of differing height pack into columns; header
                                    // rows are made full-span when bound.
                                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL);
                                    //  分配适配器
                                    binding.recyclerView.setLayoutManager(layoutManager);
                                    binding.recyclerView.setAdapter(adapter);
                                    //  设置刷新主题色
                                    binding.materialHeader.setColorSchemeColors(ThemeAttrs.getColor(getContext(), R.attr.colorPrimary, Color.WHITE));
                                    // Load-more stays off; the handler receives refresh events.
                                    binding.refreshLayout.setEnableLoadMore(false);
                                    // Plays the refresh header animation for the first load
                                    // without calling a refresh listener, which is set only
                                    // afterwards.
                                    binding.refreshLayout.autoRefreshAnimationOnly();
                                    binding.refreshLayout.setOnRefreshListener(new DialogCallbacks(this, 4));
                                    // Watches for the list coming to rest at its bottom so the
                                    // next page can be requested.
                                    binding.recyclerView.setOnScrollListener(new OnewordScrollListener(this));

                                    return binding.rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent, since the binding cannot be built without
        // it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Requests the page held in page, with a body of the uid and page pairs joined by %%; for
     * example, uid 42 and page 1 give (uid,42)%%(page,1). First the last entry of items is
     * dropped; on the first call the list is empty and nothing is removed.
     */
    public final void loadOnewords() {
        //  从网络中拉取
        if (!items.isEmpty()) {
            this.items.remove(items.size() - 1);//  移除footView
        }

        //  发起网络请求
        ApiClient.getInstance().post(
                ApiClient.ONEWORD_LIST_URL,
                new StringBuilder().append("(uid,").append(AppPrefs.getUid()).append(")").append("%%").append("(page,").append(page).append(")").toString(),
                new OnewordPageCallback()
        );

    }

    /**
     * Handles a page reply on the network callback's thread. responseText is assigned before
     * OnewordParseThread starts, and Thread.start makes that write visible to the new thread,
     * which reads the field.
     */
    public final class OnewordPageCallback implements ApiClient.HttpCallback {
        public final OnewordFragment fragment = OnewordFragment.this;

        @Override
        public final void onResponse(HttpResponse response) throws IOException {
            responseText = response.body.string();
            // The literal reply empty means there are no quotes at all; UiStateTask with code 21
            // is posted and parsing is skipped.
            if ("empty".equals(responseText)) {
                OnewordFragment.this.handler.post(new UiStateTask(OnewordFragment.this, 21));
                return;
            }
            //  是否有下一页
            if (responseText.startsWith("endList")) {
                // A leading endList marks the final page; every occurrence of the marker is then
                // removed, so the parser sees only records.
                hasNextPage = false;
                responseText = responseText.replace("endList", "");
            }
            //  判断是否请求成功
            if (responseText.contains("author")) {
                //  解析数据
                new OnewordParseThread(this).start();

            } else {
                // A reply that is neither empty nor contains author is handled like a network
                // failure below: both post UiTask with code 18.
                OnewordFragment.this.handler.post(new UiTask(OnewordFragment.this, 18));
            }
        }

        @Override
        public final void onFailure(IOException iOException) {
            OnewordFragment.this.handler.post(new UiTask(OnewordFragment.this, 18));
        }
    }


    /**
     * Handler() binds to the looper of the thread that constructs the fragment; posts from the
     * parse and sync threads run there one at a time, in posting order.
     */
    public final Handler handler = new Handler();
    /**
     * Last reply body, written by OnewordPageCallback and FetchCallback and read by
     * OnewordParseThread.
     */
    public String responseText = "";

    public OnewordFragment() {
        new FragmentHook(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    /**
     * Maps items to rows: viewtype 0 builds a quote card, 1 a date header, and any other value a
     * footer row with nothing bound.
     */
    public final class OnewordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int TYPE_ONEWORD = 0;
        public static final int TYPE_TITLE = 1;
        public final OnewordFragment fragment = OnewordFragment.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ONEWORD) {//  根据viewtype进行分类
                View inflate = LayoutInflater.from(OnewordFragment.this.getActivity()).inflate(R.layout.item_my_oneword, parent, false);
                // As in onCreateView, each check moves missingId to the next required child, so
                // the exception names the first one absent.
                int missingId = R.id.author;
                TextView author = (TextView) ViewBindings.findChildViewById(inflate, R.id.author);
                if (author != null) {
                    missingId = R.id.content;
                    TextView content = (TextView) ViewBindings.findChildViewById(inflate, R.id.content);
                    if (content != null) {
                        missingId = R.id.divider7;
                        View divider7 = ViewBindings.findChildViewById(inflate, R.id.divider7);
                        if (divider7 != null) {
                            missingId = R.id.divider8;
                            View divider8 = ViewBindings.findChildViewById(inflate, R.id.divider8);
                            if (divider8 != null) {
                                missingId = R.id.item;
                                CardView card = (CardView) ViewBindings.findChildViewById(inflate, R.id.item);
                                if (card != null) {
                                    ConstraintLayout root = (ConstraintLayout) inflate;
                                    ErrorBinding itemOnewordBinding = new ErrorBinding(root, author, content, divider7, divider8, card);
                                    return new OnewordViewHolder(itemOnewordBinding);
                                }
                            }
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            } else {
                RecyclerView.ViewHolder wordViewHolder;
                if (viewType == TYPE_TITLE) {
                    TitleItemBinding itemTitleBinding = TitleItemBinding.inflateUnderline(LayoutInflater.from(OnewordFragment.this.getActivity()), parent);
                    wordViewHolder = new WordViewHolder(itemTitleBinding);
                } else {
                    FooterBinding footerBinding = FooterBinding.inflate(LayoutInflater.from(OnewordFragment.this.getActivity()), parent);
                    wordViewHolder = new FooterViewHolder(footerBinding);
                }
                return wordViewHolder;
            }

        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
            // Every row, the footer included, reads its entry, so position must be valid for
            // items.
            final oneword item = items.get(position);
            if (holder instanceof WordViewHolder) {
                //  绑定日期头部
                WordViewHolder viewHolder = (WordViewHolder) holder;
                viewHolder.binding.title.setText(item.getContent());
                ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
                // The header is made full-span so it lies across all grid columns, above the cards
                // of its date.
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams2 = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    layoutParams2.setFullSpan(true);
                }
            } else if (holder instanceof OnewordViewHolder) {
                // The long-click listener keeps position as it was at bind time; after a removal,
                // UpdateListRunnable notifies the rows from there on, which rebinds them with
                // their current positions.
                final OnewordViewHolder onewordViewHolder = (OnewordViewHolder) holder;
                ((TextView) onewordViewHolder.binding.container).setText(item.getContent());
                onewordViewHolder.binding.titleText.setText(item.getAuthor());
                // The shared custom typeface is applied only to the quote text, and only when
                // enabled.
                if (ViewBindings.customFontEnabled) {
                    ((TextView) onewordViewHolder.binding.container).setTypeface(ViewBindings.customTypeface);
                }
                ((CardView) onewordViewHolder.binding.subtitleText).setOnClickListener(
                        new ButtonClickListener(
                                this,
                                item,
                                2
                        )
                );

                ((CardView) onewordViewHolder.binding.subtitleText).setOnLongClickListener(
                        new CommentLongClickListener(
                                this,
                                item,
                                position,
                                1
                        )
                );
            }

        }


        @Override
        public int getItemViewType(int position) {
            // Header entries get TYPE_TITLE from the parse thread; quote entries carry whatever
            // viewtype the parsed record holds.
            return items.get(position).getViewtype();
        }


        @Override
        public int getItemCount() {
            return items.size();
        }


        /**
         * Holds the quote card binding; its fields are cast to TextView and CardView at bind time.
         */
        public final class OnewordViewHolder extends RecyclerView.ViewHolder {
            public ErrorBinding binding;

            public OnewordViewHolder(ErrorBinding itemOnewordBinding) {
                super(itemOnewordBinding.getRoot());
                this.binding = itemOnewordBinding;
            }
        }

        public final class WordViewHolder extends RecyclerView.ViewHolder {


            public TitleItemBinding binding;

            public WordViewHolder(TitleItemBinding itemTitleBinding) {
                super(itemTitleBinding.getRoot());
                this.binding = itemTitleBinding;
            }
        }

        /**
         * Wraps the footer layout; nothing in it is bound.
         */
        public final class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(FooterBinding footerBinding) {
                super(footerBinding.rootView);
            }
        }
    }

}

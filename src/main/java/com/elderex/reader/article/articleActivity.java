/*
 * Shows one article and hosts three other pages behind a bottom navigation bar. onCreate reads any
 * saved state, builds the pager and the text-selection popup, and calls loadIntentData, which
 * either fetches an article with loadArticle or binds a restored one at once. loadArticle sends
 * one request whose reply holds tagged sections: article, comments, like state and underline
 * records. Its background callback parses them and posts tasks to the main-thread handler.
 * ArticleState.currentArticle carries the article to bindArticle. The three SpanRangeMap fields
 * mirror the spans on spannableString, keyed by (end, start). Underline and like actions change
 * the local counters first and undo them if the request fails.
 */
package com.elderex.reader.article;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import base.BaseActivity;

import app.article.callbacks.ActionClickListener;
import app.article.callbacks.ArticleButtonClickHandler;
import app.article.callbacks.ArticleState;
import app.article.callbacks.ArticleClickHandler;
import app.article.callbacks.ArticleDataTask;
import app.article.callbacks.ArticleEventHandler;
import app.article.callbacks.ArticleLayoutTask;
import app.article.callbacks.ArticleLoadTask;
import app.article.callbacks.ArticleMenuClickHandler;
import app.article.callbacks.ArticleRefreshTask;
import app.article.callbacks.ArticleScrollListener;
import app.article.callbacks.ArticleTextCallback;
import app.article.callbacks.ArticleToolbarClickHandler;
import app.article.callbacks.ClickDispatcher;
import app.article.callbacks.CommentDialogAction;
import app.article.callbacks.CommentItemClickHandler;
import app.article.callbacks.CommentSubmitListener;
import app.article.callbacks.CommentWrapper;
import app.article.callbacks.CopyOrShareAction;
import app.article.callbacks.UiTask;
import app.article.callbacks.ItemLongClickListener;
import app.article.callbacks.LikeRevertTask;
import app.article.callbacks.LinkSpan;
import app.article.callbacks.LoginCheckedAction;
import app.article.callbacks.NavListener;
import app.article.callbacks.ScrollOffsetTask;
import app.article.callbacks.SearchInBrowserAction;
import app.article.callbacks.UnderlineOrFavoriteTask;
import app.article.callbacks.UnderlineStateCallback;

import colors.ColorStateFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.google.android.material.button.MaterialButton;
import com.elderex.reader.R;
import com.elderex.reader.database.history;
import com.elderex.reader.entity.article;
import com.elderex.reader.entity.articleUnderLine;
import com.elderex.reader.entity.underline;
import com.elderex.reader.json.comment;
import com.elderex.reader.user.QqAuthManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import listeners.ActivityClickListener;
import app.clicks.ClickAction;
import common.HandlerTask;

import databinding.ActivityArticleBinding;
import databinding.BottomSheetArticleBinding;
import app.ui.binding.IdeaItemBinding;
import app.ui.binding.PersonBinding;

import dates.DateFormatUtils;

import dialogs.ArticleSheetDialog;

import app.music.PlaceholderFragment;
import app.music.MusicFragment;
import app.music.OnewordFragment;
import app.music.PersonFragment;

import views.ViewBindings;

import http.HttpResponse;

import com.google.gson.Gson;

import network.ApiClient;

import app.user.handlers.AppPrefs;

import ranges.RangeTable;
import ranges.SpanRangeMap;

import helpers.ActivityHelper;

import screen.ScreenUtils;

import selection.TextSelectionPopup;

import statusbar.StatusBarHelper;
import statusbar.StatusBarInsets;

import theme.DarkModeUtils;

import ui.DialogHolder;
import ui.WelcomeDialogClickListener;

import utils.AppUtils;
import theme.ThemeAttrs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.litepal.LitePal;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class articleActivity extends BaseActivity {

    /**
     * Written by both the loadArticle and saveUnderline callbacks on their callback threads, so it
     * holds only the last reply read.
     */
    public String responseBody = ""; // 存储网络请求响应体，用于后续解析。
    /**
     * Rows bound by CommentAdapter by position. refreshComments clears them, and loadArticle's
     * reply appends new rows on the main thread, so rows pile up unless a clear comes first.
     */
    public ArrayList<CommentItem> commentItems = new ArrayList<>();
    /**
     * Comments kept after filtering, each one public or written by the current uid; loadArticle
     * replaces this whole list rather than adding to it.
     */
    public ArrayList<comment> comments = new ArrayList<>();
    public ActivityArticleBinding binding; // 文章界面的主布局绑定类，包含了布局中的所有视图引用。
    public ArticlePagerAdapter adapter; // 文章界面的 ViewPager2 适配器
    /**
     * Built fresh from the article text in bindArticle. highlightRange and removeUnderline add and
     * remove spans on this one object and then set it as the text again, so it must exist before
     * either runs.
     */
    public SpannableString spannableString; // 支持更改样式的文本
    public ArticleSheetDialog bottomSheetDialog; // 底部弹窗
    public TextSelectionPopup textSelectionPopup; // 文本选择弹窗
    /**
     * Created in showTab(-1) and onResume and cancelled in onPause and when another tab is shown.
     * The old timer is always cancelled before a new one is assigned, so only one adds to
     * timeEnter at a time.
     */
    public CountDownTimer countDownTimer; // 倒计时器，用于统计阅读时间。
    public article article; // 存储当前文章信息。
    public final Handler handler = new Handler(); // 主线程处理器，用于在 UI 线程执行异步任务。
    public final ActivityHelper activityResultLauncher = new ActivityHelper(this); // 用于接收其他 Activity 返回的结果。
    public CommentAdapter commentAdapter; // 评论列表适配器
    /**
     * Shared by animateBottomBar and startUnderlineActivity; it holds whichever slide animation
     * was started last.
     */
    public ObjectAnimator slideAnimator; // 底部导航栏动画
    /**
     * Checked together with showWelcome in both loadArticle callbacks; while either is true, the
     * final refresh or data task is not posted.
     */
    public boolean isLoadingPage = false;
    public ArticleBroadcastReceiver articleReceiver; // 文章界面的广播接收器
    /**
     * Set from the stored "wellcome" flag in onCreate, before loadIntentData starts the request,
     * so the loadArticle callbacks see the value read here.
     */
    public boolean showWelcome = false; // 是否显示欢迎界面

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before updateStatusBar, which combines this flag with tabIndex to pick the status
        // bar font.
        darkTheme = DarkModeUtils.isDarkMode(this);

        binding = ActivityArticleBinding.inflate(getLayoutInflater());
        // 设置窗口标志，适配全面屏，使状态栏背景透明，同时允许应用内容延伸至状态栏区域。
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);


        // 如果存在保存的实例状态，从中恢复标志变量和文章数据。
        if (savedInstanceState != null) {
            // A saved state makes loadIntentData bind the stored article at once instead of
            // fetching a new one. The saved header URL is put back into the intent with
            // loadStableHeader set, so loadHeaderImage reuses that image instead of a preloaded
            // one.
            reloadData = savedInstanceState.getBoolean("reloadData", false);
            reloadTabIndex = savedInstanceState.getInt("reloadTabIndex", 0);
            article = (article) savedInstanceState.getSerializable("article");
            getIntent().putExtra("loadStableHeader", true);
            getIntent().putExtra("headerUrl", savedInstanceState.getString("img"));
            ArticleState.currentArticle = article;
            // With no stored article, reloadData is dropped. loadIntentData then fetches a random
            // article instead of calling bindArticle on a null article.
            if (ArticleState.currentArticle == null) {
                reloadData = false;
            }
        }


        // When false, no pager adapter or fragment list is built and the bar is hidden. The
        // fragment list that showTab reads for tabs 1 to 3 then stays null.
        isShowTabLayout = getIntent().getBooleanExtra("isShowTabLayout", true);
        ThemeAttrs.getColor(this, R.attr.backgroundColor, Color.WHITE);
        updateStatusBar();
        setContentView(binding.getRoot());

        // The reading page stays veiled and the pager hidden until bindArticle unveils it; an
        // article opened from the underline screen keeps the veil.
        binding.viewPager.setVisibility(View.INVISIBLE);
        binding.veilLayout.veil();
        binding.veilLayout.setVisibility(View.VISIBLE);

        binding.materialheader.setColorSchemeColors(ThemeAttrs.getColor(activity, R.attr.colorPrimary, Color.WHITE));

        // Passed to ArticleSheetDialog each time showBottomSheet builds the sheet.
        isPhone = !ScreenUtils.isTablet(activity);
        int screenHeight = ScreenUtils.getScreenSize(this)[1];

        //主页底部Tab切换

        if (isShowTabLayout) {
            adapter = new ArticlePagerAdapter(getSupportFragmentManager(), getLifecycle());

            // The list order fixes the pager positions showTab uses: 0 placeholder, 1 one-word, 2
            // music, 3 person. Tab 1 selects position 2, tab 2 selects 3 and tab 3 selects 1;
            // showTab never selects position 0.
            fragments = new ArrayList<>();
            fragments.add(new PlaceholderFragment());
            fragments.add(new OnewordFragment());
            fragments.add(new MusicFragment());
            fragments.add(new PersonFragment());

            binding.viewPager.setAdapter(adapter);
            // 关闭左右滑动翻页
            binding.viewPager.setUserInputEnabled(false);

            binding.navigationBar.setOnNavigationItemSelectedListener(new NavListener(this));

            // 检查是否有保存的状态并恢复它
            if (reloadData) {
                // reloadTabIndex is the tabIndex saved in onSaveInstanceState. A saved -1 does
                // nothing here, because tabIndex already starts at -1 and showTab returns on an
                // equal index.
                showTab(reloadTabIndex);
            }
            // Adds the status bar height to the bar's layout height; a fixed 150 px bar with a 72
            // px status bar becomes 222 px.
            StatusBarInsets statusBarInsets = new StatusBarInsets(activity);
            int statusBarHeight = statusBarInsets.barHeight;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.navigationBar.getLayoutParams();
            layoutParams.height = layoutParams.height + statusBarHeight; // 增加高度
            binding.navigationBar.setLayoutParams(layoutParams);
        } else {
            binding.navigationBar.setVisibility(View.GONE);
        }

        // 初始化刷新控件。
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        // Refresh-layout flags are set before autoRefreshAnimationOnly() is called so that call sees
        // the new values.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefreshAnimationOnly();
        // Load-more is off, so only the top pull gesture can trigger CommentSubmitListener.
        binding.refreshLayout.setOnRefreshListener(new CommentSubmitListener(this));

        // Placed after setContentView and the veil setup, because on a restored state it binds the
        // article into these views straight away.
        loadIntentData(); // 加载 Intent 传递的数据
        binding.layoutLinear.setOnClickListener(new ArticleButtonClickHandler(this, 0));
        binding.buttonRefreshBottom.setOnClickListener(new ArticleToolbarClickHandler(this, 0));
        binding.author.setOnClickListener(new ArticleMenuClickHandler(this, 0));
        binding.buttonFavorite.setOnClickListener(new ArticleClickHandler(this, 0));
        binding.buttonComment.setOnClickListener(new ArticleButtonClickHandler(this, 1));
        binding.buttonShare.setOnClickListener(new ArticleToolbarClickHandler(this, 1));


        // 注册广播接收器，用于接收来自其他组件的广播消息。
        articleReceiver = new ArticleBroadcastReceiver(this);
        // The receiver is registered only for the action "articleActivity" and is unregistered in
        // onDestroy, so these two calls form a pair.
        IntentFilter filter = new IntentFilter();
        filter.addAction("articleActivity");
        registerReceiver(articleReceiver, filter);

        // 为滚动控件设置滚动监听器。
        binding.scrollview.setListener(new ArticleScrollListener(this));


        // 创建并配置文本选择弹窗的建造者对象。
        TextSelectionPopup.Builder builder = new TextSelectionPopup.Builder(binding.content);
        // The popup is attached to binding.content, the same TextView whose spans highlightRange
        // and removeUnderline change. Five items are added below, matching maxItems.
        builder.underlineColor = getResources().getColor(R.color.background_pop_underline);
        builder.cornerRadius = 24.0F;
        builder.selectedColor = getResources().getColor(R.color.color_text_selected);
        builder.showArrow = false;
        builder.enableCopy = true;
        builder.enableUnderline = true;
        builder.enableShare = true;
        builder.maxItems = 5;
        builder.popupBackgroundResource = R.drawable.shape_text_selected_bg;
        builder.arrowResource = R.drawable.ic_arrow_pop2;
        builder.addPopupItem(R.drawable.ic_text_copy, R.string.title_copy, new CopyOrShareAction(this, 0));
        builder.addPopupItem(R.drawable.ic_text_underline, R.string.title_underline, new LoginCheckedAction(this));
        builder.addPopupItem(R.drawable.ic_text_idea, R.string.title_idea, new CommentDialogAction(this));
        builder.addPopupItem(R.drawable.ic_text_search, R.string.text_search, new SearchInBrowserAction(this));
        builder.addPopupItem(R.drawable.ic_text_share, R.string.title_share, new CopyOrShareAction(this, 1));
        textSelectionPopup = new TextSelectionPopup(builder);
        textSelectionPopup.selectionCallback = new ArticleEventHandler(this);

        // The flag defaults to true when nothing is stored, so the dialog shows until another
        // component stores false under the same key.
        showWelcome = MMKV.defaultMMKV().decodeBool("wellcome", true);

        if (showWelcome) {
            // 创建自定义对话框
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.Dialog);

            // 加载自定义布局
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogView = inflater.inflate(R.layout.dialog_permission, null);

            // 获取对话框中的引用，例如按钮
            View linearLayout_button = dialogView.findViewById(R.id.bottom_buttons);
            CheckBox checkBox_proof = dialogView.findViewById(R.id.checkBox);
            MaterialButton button_1 = dialogView.findViewById(R.id.button1);
            MaterialButton button_2 = dialogView.findViewById(R.id.button2);
            MaterialButton button_3 = dialogView.findViewById(R.id.button_confirm);
            MaterialButton button_4 = dialogView.findViewById(R.id.button_cancel);

            // 设置按钮点击事件等

            button_1.setOnClickListener(new ActivityClickListener(activity, 2));
            button_2.setOnClickListener(new ClickDispatcher(activity, 3));
            button_3.setOnClickListener(new WelcomeDialogClickListener(checkBox_proof, activity, linearLayout_button));
            button_4.setOnClickListener(new ClickAction(activity, 7));

            // 创建AlertDialog对象
            DialogHolder.dialog = dialog.create();
            // Both settings leave the four buttons as the only way to close the dialog. The dialog
            // is kept in the static DialogHolder.dialog rather than in a local variable.
            DialogHolder.dialog.setCanceledOnTouchOutside(false); //只能通过按钮关闭
            DialogHolder.dialog.setCancelable(false);
            // The custom view is put into the window only after show(), because AlertDialog sets
            // up its own content when first shown and would replace a view set earlier.
            DialogHolder.dialog.show();
            Window dialogWindow = DialogHolder.dialog.getWindow();
            WindowManager.LayoutParams dialogParams = DialogHolder.dialog.getWindow().getAttributes(); //获取对话框当前的参数值
            Display display = activity.getWindowManager().getDefaultDisplay();
            // If 420 dp is wider than the display, the dialog takes the full display width;
            // otherwise it is 400 dp. At density 3 on a 1080 px display, 1260 > 1080 gives 1080
            // px; at density 2, 840 <= 1080 gives 800 px.
            int width_limit = ScreenUtils.dpToPx(activity, 400.0F);
            int width_available = ScreenUtils.dpToPx(activity, 420.0F);
            int width = width_available > display.getWidth() ? display.getWidth() : width_limit;
            dialogParams.width = width; //宽度
            // Height equals the display height, and y is 40 percent of it, e.g. 2400 px gives y =
            // 960, applied with centre gravity.
            dialogParams.height = display.getHeight(); //高度 等于屏幕高度
            assert dialogWindow != null;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogParams.y = (int) (display.getHeight() * 0.4);
            dialogWindow.setAttributes(dialogParams);

            // 设置对话框的内容
            dialogWindow.setContentView(dialogView);
        }

    }

    /**
     * Copies the launch extras into fields, loads the user's avatar and picks one of three loads.
     * A network article fetches by ID; a fresh open fetches a random article; a restored state
     * re-requests extras without content and binds the saved article at once.
     */
    public final void loadIntentData() {
        fromUnderline = getIntent().getBooleanExtra("isUnderline", false);
        headerUrl = getIntent().getStringExtra("headerUrl");
        useStableHeader = getIntent().getBooleanExtra("loadStableHeader", false);
        loadFromNet = getIntent().getBooleanExtra("loadFromNet", false);
        // Kept only for handleBackPressed, which reports whether an underline at this range still
        // exists.
        intentPosStart = getIntent().getIntExtra("pos_start", 0);
        intentPosEnd = getIntent().getIntExtra("pos_end", 0);
        Glide.with(activity).load(AppPrefs.getHeaderImg()).apply(new RequestOptions().transform(new CircleCrop())).placeholder(R.drawable.background_placeholder_circle).error(R.drawable.background_placeholder_circle).into(binding.icon);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // The current year followed by a dash, which buildCommentItem removes from dates of
        // comments older than a day.
        yearPrefix = currentYear + "-";
        // Both fetch branches veil the page. Only the random fetch sends an empty ID with the
        // third argument true, which selects PATH_ARTICLE_FULL.
        if (loadFromNet) {
            binding.veilLayout.veil();
            loadArticle(getIntent().getStringExtra("articleID"), true, false);
        } else {
            if (!reloadData) {
                binding.veilLayout.veil();
                loadArticle("", true, true);
            } else {
                // Content is not requested again; bindArticle runs at once from the restored
                // ArticleState.currentArticle, while the reply still refreshes comments, like
                // state and underlines.
                loadArticle(article.getArticleID(), false, false);
                bindArticle();
            }
            // Cleared so that any later call with loadFromNet false fetches instead of rebinding
            // the restored article.
            reloadData = false;
        }
        // The shared custom typeface, when enabled, is applied to the title, the author and the
        // body.
        if (ViewBindings.customFontEnabled) {
            binding.title.setTypeface(ViewBindings.customTypeface);
            binding.author.setTypeface(ViewBindings.customTypeface);
            binding.content.setTypeface(ViewBindings.customTypeface);
        }
    }

    /**
     * Fills the reading page from ArticleState.currentArticle, resets reading time, loads the
     * header, and records the article as the newest history entry.
     */
    public final void bindArticle() {
        isLoadPending = false;
        timeEnter = 0;
        // Reads from ArticleState, not the field, so callers must set ArticleState.currentArticle before
        // posting this.
        article = ArticleState.currentArticle;
        contentText = article.getContent();
        binding.title.setText(article.getTitle());
        binding.author.setText(article.getAuthor());
        System.out.println("文章ID = " + article.getArticleID());
        binding.content.setText(contentText);
        // The new SpannableString carries no spans, so highlights have to be added again through
        // highlightRange.
        spannableString = new SpannableString(article.getContent());
        imageUrl = article.getImg_url();
        loadHeaderImage();
        // An article opened from the underline screen stays veiled here; loadArticle posts a
        // separate task for that case.
        if (!fromUnderline) {
            binding.veilLayout.unVeil();
        }
        isLoadingComments = false;
        // Ends the refresh animation that onCreate started with autoRefreshAnimationOnly.
        binding.refreshLayout.finishRefresh();
        // Posted 200 ms after the new text is set rather than run inline.
        handler.postDelayed(new ScrollOffsetTask(this, 0), 200L);
        // Deletes the first stored entry with the same title before saving a new one with the
        // current time, so reopening an article moves it to the newest position.
        history history = LitePal.where("title=?", article.getTitle()).findFirst(history.class);
        if (history != null) {
            history.delete();
        }
        new history(article.getTitle(), article.getArticleID(), article.getAuthor(), System.currentTimeMillis()).save();
        // The history counter rises on every bind, and the user page is told through the
        // broadcast.
        AppPrefs.incrementHistoryCount();
        ViewBindings.sendUserFragmentBroadcast(activity);
    }

    /**
     * Chooses the header URL and loads it once per activity. Later calls, made after
     * loadRecommendations has set isHeaderRequested, show the placeholder and mark the header as
     * failed.
     */
    public final void loadHeaderImage() {
        // useStableHeader is used once: it applies the passed-in URL to the article and is then
        // cleared, so a later load uses the article's own URL.
        if (useStableHeader) {
            article.setImg_url(headerUrl);
            imageUrl = headerUrl;
            useStableHeader = false;
        } else {
            // A non-empty stored "pic_preload" URL takes the place of the article's image URL and
            // is cleared again once that image is ready.
            if (!MMKV.defaultMMKV().decodeString("pic_preload", "").isEmpty()) {
                imageUrl = MMKV.defaultMMKV().decodeString("pic_preload", "");
            }
        }
        if (!isDestroyed() && !isFinishing() && !isHeaderRequested) {
            // GIF animation is turned off, so only a still frame shows. Both listener methods
            // return false, so Glide still puts the result or the error drawable into the header
            // view.
            Glide.with(activity).load(imageUrl).placeholder(R.drawable.place_holder_article_header).error(R.drawable.place_holder_article_header).set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE).listener(new HeaderCallback() {
                @Override
                public final boolean onResourceReady(Drawable o, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    MMKV.defaultMMKV().encode("pic_preload", "");
                    // Runs on both success and failure; loadRecommendations sends its request only
                    // on the first call.
                    loadRecommendations(articleActivity.this);
                    return false;
                }

                @Override
                public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    handler.post(new UiTask(this, 0));
                    loadRecommendations(articleActivity.this);
                    return false;
                }
            }).into(binding.header);
        } else if (isHeaderRequested) {
            // Reached when the header was requested before; the flag records failure and the
            // placeholder replaces the image.
            isHeaderFailed = true;
            binding.header.setImageResource(R.drawable.place_holder_article_header);
        }
    }

    public boolean darkTheme;
    public String lastText = "";
    public boolean isLoadPending = false;
    public int headerOffset = 0;
    public int timeEnter = 0; // 阅读计时（毫秒）
    /**
     * Starts true and is replaced on each loadArticle reply by whether the "<isLike>" section
     * equals "like".
     */
    public boolean isLiked = true;
    public String contentText = "";
    public boolean isPhone = false; // 是否为手机
    public boolean loadFromNet = false; // 是否从网络加载文章
    public boolean isLoadingComments = true; //是否正在加载评论列表中
    public boolean useStableHeader = false; //是否使用传入的头图链接
    public String headerUrl = ""; //图片链接
    public String yearPrefix = "";
    public String imageUrl = "";
    /**
     * Set from saved state and cleared by loadIntentData after its first run.
     */
    public boolean reloadData = false;
    public int reloadTabIndex = 0;
    /**
     * Set by loadRecommendations and read by loadHeaderImage, so the header image and the
     * follow-up request are each fetched only once.
     */
    public boolean isHeaderRequested = false;
    public boolean isHeaderFailed = false;
    public ArrayList<Fragment> fragments;
    public boolean isShowTabLayout = true;
    /**
     * isBottomBarVisible tracks the bar's position. isBarAnimating blocks overlapping slides, and
     * isBarHidden marks a hide done by startUnderlineActivity.
     */
    public boolean isScrollLocked = false;
    public boolean isTextSelecting = false;
    public boolean isBottomBarVisible = true;
    public boolean isBarHidden = false;
    public boolean isBarAnimating = false;
    /**
     * The selected text. trimSelection strips newlines from its ends and moves selectionStart and
     * selectionEnd to match.
     */
    public String selectedText = "";
    /**
     * Range to LinkSpan for every highlighted range. It is keyed by (end, start) in each put, get
     * and remove, and handleBackPressed reads it to report a deleted underline.
     */
    public SpanRangeMap commentSpans = SpanRangeMap.create();
    /**
     * Range to the color span drawn with each LinkSpan, so removeUnderline can remove both spans.
     */
    public SpanRangeMap styleSpans = SpanRangeMap.create();
    /**
     * Range to whether the highlight belongs to the current user; it supplies the isMe extra for
     * the underline screen.
     */
    public SpanRangeMap<Boolean> userSpans = SpanRangeMap.create();
    /**
     * Read from the "isUnderline" extra; keeps the veil in bindArticle and makes loadArticle post
     * its extra layout task.
     */
    public boolean fromUnderline = false;
    public boolean isDirty = false;
    // Tags the broadcasts meant for this screen; handed to ViewBindings.broadcastId before the
    // underline screen opens
    public final String broadcastId = UUID.randomUUID().toString();
    /**
     * The selected range in content offsets, narrowed by trimSelection before addUnderline uses
     * it.
     */
    public int selectionStart = 0;
    public int selectionEnd = 0;
    /**
     * The underline range passed in by the launching screen; both stay 0 when the extras are
     * absent.
     */
    public int intentPosStart = 0;
    public int intentPosEnd = 0;

    /**
     * Builds a new sheet on each call. It shows title, author and the content length in chars, the
     * like row set from isLiked, and four actions.
     */
    public final void showBottomSheet() {
        bottomSheetDialog = new ArticleSheetDialog(activity, isPhone);
        BottomSheetArticleBinding bottomSheetBinding = BottomSheetArticleBinding.inflate(getLayoutInflater());
        bottomSheetDialog.setContentView(bottomSheetBinding.getRoot());
        bottomSheetBinding.title.setText(article.getTitle());
        bottomSheetBinding.author.setText(article.getAuthor());
        bottomSheetBinding.articleLength.setText(String.format(getResources().getString(R.string.title_article_length), article.getContent().length()));
        if (ViewBindings.customFontEnabled) {
            bottomSheetBinding.title.setTypeface(ViewBindings.customTypeface);
        }
        updateLikeButton(bottomSheetBinding);
        bottomSheetBinding.itemComment.setOnClickListener(new ArticleMenuClickHandler(this, 1));
        bottomSheetBinding.author.setOnClickListener(new ArticleClickHandler(this, 1));
        bottomSheetBinding.itemFavorite.setOnClickListener(new ActionClickListener(this, bottomSheetBinding, 0));
        bottomSheetBinding.itemRandom.setOnClickListener(new ArticleToolbarClickHandler(this, 2));
        bottomSheetBinding.itemShare.setOnClickListener(new ArticleMenuClickHandler(this, 2));
        bottomSheetDialog.show();
    }

    /**
     * Trims the selection and refuses an empty or overlapping range. Otherwise it counts and draws
     * the underline locally before sending it to the server.
     */
    public final void addUnderline() {
        trimSelection();
        if (selectedText.isEmpty()) {
            return;
        }
        int[] range = new int[]{selectionStart, selectionEnd};
        boolean isCanBeAdd = true;
        Iterator iterator = commentSpans.entries().iterator();
        while (iterator.hasNext()) {
            RangeTable.RangeEntry entry = (RangeTable.RangeEntry) iterator.next();
            int startScope = range[0];
            int endScope = range[1];
            int startInMap = (Integer) entry.getStart();
            int endInMap = (Integer) entry.getEnd();
            // Inclusive test, so touching ranges count as overlap: an existing 5..10 blocks a new
            // 10..15, while 11..15 is allowed.
            boolean isScopeMet = startInMap <= endScope && endInMap >= startScope; //判断是否与已有标注重叠
            if (isScopeMet) {
                isCanBeAdd = false;
                break;
            }
        }
        if (isCanBeAdd) {
            // The local underline counter and widget are updated before the server reply;
            // saveUnderline takes them back if the request fails.
            AppPrefs.setUnderlineCount(AppPrefs.getUnderlineCount() + 1);
            ViewBindings.sendUserFragmentBroadcast(activity);
            // The span is drawn before the request; if the request fails, saveUnderline's failure
            // path removes it through removeUnderline.
            highlightRange(selectionStart, selectionEnd, true);
            saveUnderline(selectionStart, selectionEnd, selectedText);
        } else {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.underline_range_error));
        }
    }

    /**
     * Copies the display fields of a comment and turns its age into a short label: a date for a
     * day or more, else the first non-zero unit among hours, minutes and seconds, else "just now".
     */
    public final CommentItem buildCommentItem(comment comment) {
        CommentItem item = new CommentItem();
        item.userName = comment.getUserName();
        item.content = comment.getContent();
        item.comment = comment;
        // The absolute value makes a timestamp in the future read like the same distance in the
        // past.
        long distanceTimeStamp = Math.abs(System.currentTimeMillis() - comment.getCommentTime());
        // Whole days only: 30 hours (108,000,000 ms) gives 1 and uses the date, while 23 hours
        // gives 0 and falls through to the unit labels.
        int days = (int) (distanceTimeStamp / (1000 * 60 * 60 * 24));
        int hours = DateFormatUtils.hours(distanceTimeStamp);
        int minutes = DateFormatUtils.minutes(distanceTimeStamp);
        int seconds = DateFormatUtils.seconds(distanceTimeStamp);
        String dateString = "";
        if (days != 0) {
            // Any text equal to the current year followed by a dash is removed from the formatted
            // date.
            dateString = DateFormatUtils.format(comment.getCommentTime(), DateFormatUtils.dateFormat).replace(yearPrefix, "");
        } else {
            if (hours != 0) {
                dateString = String.format(getResources().getString(R.string.dur_hour), hours);
            } else if (minutes != 0) {
                dateString = String.format(getResources().getString(R.string.dur_min), minutes);
            } else if (seconds != 0) {
                dateString = String.format(getResources().getString(R.string.dur_second), seconds);
            } else {
                dateString = getResources().getString(R.string.dur_just_now);
            }
        }
        item.timeText = dateString;
        item.icon = comment.getIcon();
        // Comment count and like count, each after its label, with three spaces between the two
        // parts.
        item.countText = getString(R.string.start_comment_list) + " " + comment.getNumber_comments() + "   " + getString(R.string.start_like_list) + " " + comment.getNumber_like();

        return item;
    }

    /**
     * Binds commentItems from the enclosing activity. Each row's click and long-click listeners
     * get the item and its adapter position.
     */
    public final class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
        // The enclosing activity, read by the row listeners
        public final articleActivity activity = articleActivity.this;

        @Override
        public final CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_comment_list, parent, false);
            IdeaItemBinding binding = IdeaItemBinding.bind(view);
            return new CommentViewHolder(binding);
        }

        @SuppressLint({"NonConstantResourceId", "SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public final void onBindViewHolder(CommentViewHolder holder, @SuppressLint("RecyclerView") int position) {
            CommentItem item = commentItems.get(position);
            holder.binding.userName.setText(item.userName);
            holder.binding.time.setText(item.timeText);
            holder.binding.content.setText(item.content);
            holder.binding.countText.setText(item.countText);
            Glide.with(activity).load(item.icon).apply(new RequestOptions().transform(new CircleCrop())).into(holder.binding.icon);
            holder.binding.itemLayout.setOnLongClickListener(new ItemLongClickListener(this, item, position, 0));
            holder.binding.itemLayout.setOnClickListener(new CommentItemClickHandler(this, item, position, 0));
        }

        @Override
        public final int getItemCount() {
            return commentItems.size();
        }

        /**
         * Refreshes every row; used when the comment lists are swapped as a whole.
         */
        public final void notifyDataChanged() {
            notifyDataSetChanged();
        }

        /**
         * 评论列表项
         */
        public final class CommentViewHolder extends RecyclerView.ViewHolder {
            public IdeaItemBinding binding;

            public CommentViewHolder(IdeaItemBinding itemView) {
                super(itemView.getRoot());
                binding = itemView;

            }
        }
    }

    /**
     * Hands out the objects already held in fragments, so the casts in showTab refer to the same
     * instances this adapter returned.
     */
    public final class ArticlePagerAdapter extends FragmentStateAdapter {
        public ArticlePagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        public final Fragment createFragment(int position) {
            // Position i returns fragments.get(i); the list order in onCreate fixes which page
            // sits at each position.
            return fragments.get(position);
        }

        @Override
        public final int getItemCount() {
            return fragments.size();
        }


    }

    /**
     * A comment reduced to ready-made strings for one row, plus the source comment for the row
     * listeners.
     */
    public static final class CommentItem {
        public String userName;
        public String timeText;

        public String content;
        public String icon;
        public String countText;
        public comment comment;
    }

    /**
     * The article request callback of loadArticle; the tasks it posts reach this activity through
     * activity.
     */
    public abstract class ArticleCallback implements ApiClient.HttpCallback {
        public final articleActivity activity = articleActivity.this;
    }

    /**
     * The header image listener of loadHeaderImage; the task posted when the image fails reaches
     * this activity through owner.
     */
    public abstract class HeaderCallback implements RequestListener<Drawable> {
        public final articleActivity owner = articleActivity.this;
    }

    /**
     * The like request callback of likeArticle; the task posted when it fails reaches this
     * activity through activity.
     */
    public abstract class RequestCallback implements ApiClient.HttpCallback {
        public final articleActivity activity = articleActivity.this;
    }

    /**
     * The like request for the state like failed: the favourite count, the shown like count and
     * the like flag go back to what they were before it.
     */
    public final void undoLike(boolean like) {
        // For like = true the favourite count and like count each drop by one and isLiked becomes
        // false; for false, both rise and isLiked becomes true.
        AppPrefs.setFavoriteCount(AppPrefs.getFavoriteCount() + (like ? -1 : 1));
        ViewBindings.sendUserFragmentBroadcast(activity);
        article.setNumber_like(article.getNumber_like() + (like ? -1 : 1));
        isLiked = !like;
        updateFavoriteButton();
    }

    /**
     * Shows the article text again with its current underline spans, after an idea was written on
     * the range start..end.
     */
    public final void refreshUnderline(int start, int end) {
        binding.content.setText(spannableString);
    }

    /**
     * Loads a random article again once the failure layout has been hidden.
     */
    public final void loadRandomArticle() {
        loadArticle("", true, true);
    }

    /**
     * Removes up to two newlines from each end of the selected text and moves the range inward by
     * the same amount. For "\n\nabc\n" at 10..16 the text becomes "abc" and the range 12..15. A
     * third leading newline would stay.
     */
    public final void trimSelection() {
        int offsetStart = 0;
        int offsetBottom = 0;
        if (selectedText.startsWith("\n")) {
            selectedText = selectedText.substring(1);
            offsetStart += 1;
        }
        if (selectedText.startsWith("\n")) {
            selectedText = selectedText.substring(1);
            offsetStart += 1;
        }
        if (selectedText.endsWith("\n")) {
            selectedText = selectedText.substring(0, selectedText.length() - 1);
            offsetBottom += 1;
        }
        if (selectedText.endsWith("\n")) {
            selectedText = selectedText.substring(0, selectedText.length() - 1);
            offsetBottom += 1;
        }
        selectionEnd -= offsetBottom;
        selectionStart += offsetStart;
    }


    /**
     * The expression reads as (tabIndex == -1) == darkTheme. The reading page in dark theme, or
     * another page in light theme, asks for dark status bar text; the other two cases ask for
     * light text. init() runs after each setting.
     */
    public final void updateStatusBar() {
        StatusBarHelper helper = StatusBarHelper.with(this);
        helper.statusBarDarkFont(tabIndex == -1 == darkTheme);
        helper.init();
        helper.navigationBarDarkIcon(!darkTheme);
        helper.init();
    }

    /**
     * Switches between the reading page (-1) and the pager pages 1 to 3. It also starts or stops
     * the reading timer, restores a hidden bar and updates the status bar.
     */
    public final void showTab(int index) {
        // Also why the first showTab(-1) does nothing: tabIndex already starts at -1.
        if (tabIndex == index) return; // 如果点击的是当前页面，直接返回

        tabIndex = index;

        switch (tabIndex) {
            case -1: //阅读主页面
                binding.viewPager.setVisibility(View.INVISIBLE);
                binding.veilLayout.setVisibility(View.VISIBLE);
                binding.navigationBar.setBackgroundColor(ThemeAttrs.getColor(activity, R.attr.backgroundColor, Color.WHITE));

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // A 10,000,000 ms timer ticking every second, which is about 2.8 hours. Each tick
                // adds 1000 to timeEnter, so the timer stops adding after that span.
                countDownTimer = new CountDownTimer(10000000L, 1000L) {
                    @Override
                    public final void onTick(long millisUntilFinished) {
                        timeEnter += 1000;
                    }

                    @Override
                    public final void onFinish() {
                    }
                }.start();
                break;
            case 1: //音乐页面
                binding.navigationBar.setBackgroundColor(ThemeAttrs.getColor(activity, R.attr.backgroundColor, Color.WHITE));
                // The music fragment is cast from position 2 and told to start before the pager is
                // shown.
                binding.viewPager.setCurrentItem(2, false);
                MusicFragment musicFragment = (MusicFragment) fragments.get(2);
                musicFragment.ensureStarted();
                binding.viewPager.setVisibility(View.VISIBLE);
                binding.veilLayout.setVisibility(View.INVISIBLE);
                break;
            case 2: //个人页面
                binding.navigationBar.setBackgroundColor(ThemeAttrs.getColor(activity, R.attr.backgroundColor, Color.WHITE));
                binding.viewPager.setCurrentItem(3, false);
                // Its binding can be null before its view exists, so the scroll-to-top is skipped
                // then.
                PersonFragment personFragment = (PersonFragment) fragments.get(3);
                PersonBinding personBinding = personFragment.binding;
                if (personBinding != null) {
                    personBinding.scrollView.scrollTo(0, 0);
                }
                binding.viewPager.setVisibility(View.VISIBLE);
                binding.veilLayout.setVisibility(View.INVISIBLE);
                break;

            case 3: //一言页面
                binding.navigationBar.setBackgroundColor(ThemeAttrs.getColor(activity, R.attr.oneword_background, Color.WHITE));
                binding.viewPager.setCurrentItem(1, false);
                OnewordFragment onewordFragment = (OnewordFragment) fragments.get(1);
                // The one-word text is fetched only while the fragment has no data, so switching
                // back later does not reload it.
                if (!onewordFragment.hasData) {
                    onewordFragment.loadOneword();
                }
                binding.viewPager.setVisibility(View.VISIBLE);
                binding.veilLayout.setVisibility(View.INVISIBLE);
                break;
        }
        updateStatusBar();
        binding.navigationBar.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        // A hidden bar is put back at once, without animation, by moving it up by its own height.
        if (!isBottomBarVisible) {
            isBottomBarVisible = true;
            binding.navigationBar.setY(binding.navigationBar.getY() - binding.navigationBar.getHeight());
        }
        // Leaving the reading page stops the timer; case -1 above has just started a new one, so
        // it keeps running there.
        if (countDownTimer != null && tabIndex != -1) {
            countDownTimer.cancel();
        }
    }

    /**
     * Adds a clickable LinkSpan and a color span over start..end. It records them in the three
     * maps under (end, start) and sets the text again so the spans show. Own ranges get a
     * background highlight; other users' ranges get a themed text color.
     */
    public final void highlightRange(int start, int end, boolean isMine) {
        LinkSpan mainSpan = new LinkSpan(this, isMine, start, end);
        spannableString.setSpan(mainSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CharacterStyle colorSpan;
        if (isMine) {
            // The colour span is the only visual difference between the user's own ranges and
            // others' ranges; both get the same clickable LinkSpan.
            colorSpan = new BackgroundColorSpan(getResources().getColor(R.color.highlight));
        } else {
            colorSpan = new ForegroundColorSpan(ThemeAttrs.getColor(
                    activity, R.attr.color_underline_other, Color.BLACK));
        }
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styleSpans.put(end, start, colorSpan);
        userSpans.put(end, start, isMine);
        binding.content.setHighlightColor(Color.TRANSPARENT);
        // A ClickableSpan only gets taps with LinkMovementMethod; the transparent highlight keeps
        // the tapped range from being tinted.
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());
        binding.content.setText(spannableString);
        commentSpans.put(end, start, mainSpan);
    }

    /**
     * Posts one underline as a form map with isMark "true"; removeUnderline posts the same path
     * with "false".
     */
    public final void saveUnderline(int pos_start, int pos_end, String underlinedText) {
        HashMap<String, String> urlData = new HashMap<>();
        urlData.put("articleID", article.getArticleID());
        urlData.put("uid", AppPrefs.getUid());
        urlData.put("icon", AppPrefs.getHeaderImg());
        urlData.put("username", AppPrefs.getUserName());
        urlData.put("content", underlinedText);
        urlData.put("isMark", "true");
        urlData.put("pos_start", String.valueOf(pos_start));
        urlData.put("pos_end", String.valueOf(pos_end));
        urlData.put("articleName", article.getTitle());
        ApiClient.getInstance().post(ApiClient.PATH_UNDERLINE, urlData, new ApiClient.HttpCallback() {
            @Override
            public final void onResponse(HttpResponse response) throws IOException {
                // The server reply is only checked for "lineID"; a request that fails takes the
                // local highlight and the count added for it back (onFailure).
                responseBody = response.body.string();
                boolean isSuccess = responseBody.contains("lineID");
                if (isSuccess) {
                    underline underlineDB = new Gson().fromJson(responseBody, underline.class);
                }
            }

            @Override
            public final void onFailure(IOException e) {
                // Posted to the main thread because removeUnderline changes the spans and the text
                // view. The counter drops by the one addUnderline added.
                handler.post(() -> {
                    removeUnderline(articleActivity.this, pos_start, pos_end);
                    AppPrefs.decrementUnderlineCount();
                    ViewBindings.sendUserFragmentBroadcast(activity);
                });
            }
        });

    }

    /**
     * Styles the toolbar like button from isLiked. Liked shows the count in a fixed color, with
     * the same color at partial alpha for the stroke. Not liked uses theme colors and shows a
     * prompt instead of a count of 0.
     */
    public final void updateFavoriteButton() {
        if (isLiked) {
            binding.buttonFavorite.setIconResource(R.drawable.ic_button_like);
            binding.buttonFavorite.setText(String.format(getResources().getString(R.string.button_text_favorit), article.getNumber_like()));

            // The same color is passed for all four arguments, so the button looks the same in
            // every state the factory covers.
            ColorStateList colorStateList = ColorStateFactory.create(
                    Color.parseColor("#ED6C7B"),
                    Color.parseColor("#ED6C7B"),
                    Color.parseColor("#ED6C7B"),
                    Color.parseColor("#ED6C7B")
            );
            ColorStateList strokeColorStateList = ColorStateFactory.create(
                    Color.parseColor("#66ED6C7B"),
                    Color.parseColor("#66ED6C7B"),
                    Color.parseColor("#66ED6C7B"),
                    Color.parseColor("#66ED6C7B")
            );
            binding.buttonFavorite.setStrokeColor(strokeColorStateList);
            binding.buttonFavorite.setIconTint(colorStateList);
            binding.buttonFavorite.setTextColor(colorStateList);

        } else {
            ColorStateList colorStateList = ColorStateFactory.create(
                    ThemeAttrs.getColor(activity, R.attr.sub_text_Color, Color.BLACK),
                    ThemeAttrs.getColor(activity, R.attr.sub_text_Color, Color.BLACK),
                    ThemeAttrs.getColor(activity, R.attr.sub_text_Color, Color.BLACK),
                    ThemeAttrs.getColor(activity, R.attr.sub_text_Color, Color.BLACK)
            );
            ColorStateList strokeColorStateList = ColorStateFactory.create(
                    ThemeAttrs.getColor(activity, R.attr.splitLine_Color, Color.BLACK),
                    ThemeAttrs.getColor(activity, R.attr.splitLine_Color, Color.BLACK),
                    ThemeAttrs.getColor(activity, R.attr.splitLine_Color, Color.BLACK),
                    ThemeAttrs.getColor(activity, R.attr.splitLine_Color, Color.BLACK)
            );
            binding.buttonFavorite.setStrokeColor(strokeColorStateList);
            binding.buttonFavorite.setIconTint(colorStateList);
            binding.buttonFavorite.setTextColor(colorStateList);
            binding.buttonFavorite.setIconResource(R.drawable.ic_button_dislike);
            // With zero likes the button shows a call to like instead of a count of 0.
            if (article.getNumber_like() == 0) {
                binding.buttonFavorite.setText(R.string.favor_this_article);
            } else {
                binding.buttonFavorite.setText(String.format(getResources().getString(R.string.button_text_favorit), article.getNumber_like()));
            }
        }


    }

    /**
     * Styles the like row in the bottom sheet. Liked shows the undo-like text; otherwise it shows
     * the like count, or a prompt when the count is 0.
     */
    public final void updateLikeButton(BottomSheetArticleBinding binding) {
        if (isLiked) {
            binding.iconFavorite.setImageResource(R.drawable.ic_button_like_red);
            binding.textFavorite.setText(getResources().getString(R.string.dislike_this_article));
        } else {
            binding.iconFavorite.setImageResource(R.drawable.ic_bottom_favorite);
            binding.textFavorite.setText(article.getNumber_like() != 0 ? String.format(getResources().getString(R.string.button_text_bottom_favorit), article.getNumber_like()) : getResources().getString(R.string.like_this_article));
        }
    }

    /**
     * Opens the underline screen for start..end. It passes the range, the selected text, the
     * article, a screen point and whether the range is the user's own, and hides the bar at once
     * first.
     */
    public final void startUnderlineActivity(int start, int end) {
        // Cuts from the article's content, so start and end must be valid offsets into it, with
        // start <= end.
        String selected = article.getContent().substring(start, end);
        float[] position_start = AppUtils.getCharLocation(binding.content, start);
        float[] position_end = AppUtils.getCharLocation(binding.content, end);
        int[] point = new int[2];
        binding.content.getLocationOnScreen(point);
        // The view's on-screen top is added to both coordinates of each point. The start point
        // then takes the end point's y, so the passed point is the start x on the end line.
        int dy = point[1];
        position_start[0] += dy;
        position_start[1] += dy;
        position_end[0] += dy;
        position_end[1] += dy;
        position_start[1] = position_end[1];
        Intent intent = new Intent(activity, underlineActivity.class);
        intent.putExtra("xy", position_start);
        intent.putExtra("pos_start", start);
        intent.putExtra("pos_end", end);
        intent.putExtra("articleID", article.getArticleID());
        intent.putExtra("selected", selected);
        intent.putExtra("article", article);
        // True only when userSpans has keys at both start and end and the stored flag is true;
        // otherwise false.
        intent.putExtra("isMe", userSpans.containsStart(start) && userSpans.containsEnd(end) ?
                userSpans.get(end, start).booleanValue() : false);
        // Set before launch, so broadcasts sent with this ID can be matched to this screen.
        ViewBindings.broadcastId = broadcastId;
        if (isBottomBarVisible && isShowTabLayout) {
            // A zero-length animation moves the bar down by its height at once; isBarHidden
            // records that this path hid it.
            slideAnimator = ObjectAnimator.ofFloat(binding.navigationBar, "y", binding.navigationBar.getY(), binding.navigationBar.getY() + binding.navigationBar.getHeight());
            slideAnimator.setDuration(0L);
            slideAnimator.start();
            isBarHidden = true;
            isBottomBarVisible = false;
        }
        activityResultLauncher.launch(intent, new ArticleScrollListener(this));
        overridePendingTransition(0, 0);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the QQ login manager.
        QqAuthManager.onActivityResultData(requestCode, resultCode, data);
    }


    /**
     * Scrolls to the top, empties both comment lists and the shown rows, and posts the reload 100
     * ms later. showVeil chooses whether the page is veiled meanwhile.
     */
    public final void refreshComments(boolean showVeil) {
        binding.scrollview.scrollTo(0, 0);
        isLoadingComments = true;
        if (showVeil) {
            binding.veilLayout.veil();
        }
        comments.clear();
        commentItems.clear();
        if (commentAdapter != null) {
            // The adapter is null until setupCommentList has run.
            commentAdapter.notifyDataSetChanged();
        }
        handler.postDelayed(new ArticleLoadTask(this, 0), 100L);
    }

    /**
     * Builds a new adapter on each call and shows the latest-comments header.
     */
    public final void setupCommentList() {
        binding.itemCommentLastest.setVisibility(View.VISIBLE);
        commentAdapter = new CommentAdapter();
        LinearLayoutManager layoutManager;
        // Non-tablets get a two-column grid, tablets a single column; GridLayoutManager extends
        // LinearLayoutManager, so one variable holds either.
        if (!ScreenUtils.isTablet(activity)) {
            layoutManager = new GridLayoutManager(activity, 2);
        } else {
            layoutManager = new LinearLayoutManager(activity);
        }
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(commentAdapter);
    }

    /**
     * Slides the bar down by its height to hide it, or up to show it, in 100 ms.
     */
    public final void animateBottomBar(boolean show) {
        // Calls made during a slide are dropped, so a second slide cannot start from a bar that is
        // still moving.
        if (isBarAnimating) return;
        isBarAnimating = true;
        if (!show) {
            slideAnimator = ObjectAnimator.ofFloat(binding.navigationBar, "y", binding.navigationBar.getY(), binding.navigationBar.getY() + binding.navigationBar.getHeight());
        } else {
            slideAnimator = ObjectAnimator.ofFloat(binding.navigationBar, "y", binding.navigationBar.getY(), binding.navigationBar.getY() - binding.navigationBar.getHeight());
        }
        slideAnimator.setInterpolator(new LinearInterpolator());
        slideAnimator.setDuration(100L);
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The flag is flipped rather than set from show, so callers have to pass show
                // opposite to the current state.
                isBottomBarVisible = !isBottomBarVisible;
                isBarAnimating = false;
            }
        });
        slideAnimator.start();
    }

    /**
     * Requests an article, its comments, like state and underlines in one call. getContent asks
     * for the article body; getRandomArticle picks the full path used with an empty ID. The reply
     * is parsed on the callback thread, and UI work is posted to handler.
     */
    public final void loadArticle(String articleID, boolean getContent, boolean getRandomArticle) {
        isLoadingComments = true;
        // The body is "(key,value)" pairs joined by "%%". loadArticle("", true, true) with uid 42
        // sends "(articleID,)%%(uid,42)%%(containContent,true)" to PATH_ARTICLE_FULL.
        ApiClient.getInstance().post((getRandomArticle ? ApiClient.PATH_ARTICLE_FULL : ApiClient.PATH_ARTICLE_SHORT), "" +
                "(articleID," + articleID + ")" +
                "%%" +
                "(uid," + AppPrefs.getUid() + ")" +
                "%%" +
                "(containContent," + getContent + ")", new ArticleCallback() {
            @Override
            public final void onResponse(HttpResponse response) throws IOException {
                responseBody = response.body.string();
                Gson gson = new Gson();
                // Only a body starting with this tag is parsed; any other reply goes to the else
                // branch as a failed load.
                boolean isSuccess = responseBody.startsWith("<lastestComment>");
                if (isSuccess) {
                    // Each section is taken from between two copies of the same tag, and the
                    // literal "empty" marks a section with nothing in it.
                    String commentMainText = AppUtils.extractBetween(responseBody, "<CommentList>", "<CommentList>");
                    if (getContent) {

                        article tmpArticle = gson.fromJson(AppUtils.extractBetween(responseBody, "<article>", "<article>"), article.class);
                        // article and ArticleState.currentArticle are replaced before ArticleLayoutTask
                        // runs, so bindArticle reads the new article from the cache on the UI
                        // thread.
                        article = tmpArticle;
                        ArticleState.currentArticle = tmpArticle;


                        // Other screens listening for "articleFragment" get action 10 with the
                        // current broadcastId once new article content has arrived.
                        Intent intent = new Intent();
                        intent.setAction("articleFragment");
                        intent.putExtra("broadcastID", ViewBindings.broadcastId);
                        intent.putExtra("action", 10);
                        activity.sendBroadcast(intent);
                        // 切换到UI线程更新UI
                        handler.post(new ArticleLayoutTask(this, 0));
                    }
                    // Only a section that is not "empty" and holds at least one "commentID" is
                    // parsed; otherwise the lists are left as they are.
                    if (!"empty".equals(commentMainText) && commentMainText.contains("commentID")) {
                        // 更新评论列表
                        ArrayList<comment> newComments = new ArrayList<>();
                        ArrayList<CommentItem> newItems = new ArrayList<>();
                        // Records are split on "￥￥", and empty pieces, such as one after a
                        // trailing separator, are skipped.
                        String[] commentArray = commentMainText.split("￥￥");
                        for (String commentString : commentArray) {
                            if (commentString.isEmpty()) continue;
                            comment comment = gson.fromJson(commentString, comment.class);
                            // A comment is kept if it is public (isPublic not 0) or written by the
                            // current uid.
                            if (comment.getIsPublic() != 0 || comment.getUid().equals(AppPrefs.getUid())) {
                                newComments.add(comment);
                                newItems.add(buildCommentItem(comment));
                            }
                        }
                        // The comment count becomes the number kept after filtering, not the
                        // number the server sent.
                        article.setNumber_comment(newComments.size());
                        // The lists the comment adapter reads change on the UI thread, just before
                        // the list is set up.
                        handler.post(() -> {
                            // Posted before ArticleRefreshTask on the same handler, so the lists
                            // are in place when that task runs.
                            comments = newComments;
                            commentItems.addAll(newItems);
                        });
                        // 切换到UI线程更新UI
                        handler.post(new ArticleRefreshTask(this, 0));
                    }
                    String isLike = AppUtils.extractBetween(responseBody, "<isLike>", "<isLike>");
                    isLiked = "like".equals(isLike);
                    handler.post(new ArticleDataTask(this, 0));

                    //加载标注
                    ArticleState.underlineCommentTable.map.clear();
                    // Set false while the underline table is rebuilt and back to true at the end,
                    // whether or not any underlines came.
                    ArticleState.hasLoaded = false;
                    String underlines = AppUtils.extractBetween(responseBody, "<underline_str>", "<underline_str>");
                    if (!"empty".equals(underlines) && underlines.contains("pos_start")) {
                        // Underline records are split on "%1%". Each holds an underline JSON
                        // between "<underline>" tags and its comments between "<comment>" tags.
                        String[] underlineArray = underlines.split("%1%");
                        for (String underlineRecord : underlineArray) {
                            if (underlineRecord.isEmpty()) continue;
                            articleUnderLine underline = gson.fromJson((AppUtils.extractBetween(underlineRecord, "<underline>", "<underline>")), articleUnderLine.class);
                            String commentArrayText = (AppUtils.extractBetween(underlineRecord, "<comment>", "<comment>"));
                            // Each kept comment is added to the list stored for that range; the
                            // first kept comment for a range creates the list.
                            String[] underlineComments = commentArrayText.split("￥￥");
                            for (String underlineCommentText : underlineComments) {
                                if (underlineCommentText.equals("empty") || underlineCommentText.isEmpty()) continue;
                                comment underlineComment = gson.fromJson(underlineCommentText, comment.class);
                                if (underlineComment.getIsPublic() != 0 || underlineComment.getUid().equals(AppPrefs.getUid())) {
                                    CommentWrapper wrapper = underlineActivity.wrapComment(underlineComment);
                                    if (ArticleState.underlineCommentTable.contains(underline.getPos_start(), underline.getPos_end())) {
                                        //存在集合添加元素
                                        ((ArrayList) ArticleState.underlineCommentTable.get(underline.getPos_start(), underline.getPos_end())).add(wrapper);
                                    } else {
                                        //不存在新建集合
                                        ArrayList<CommentWrapper> wrappers = new ArrayList<>();
                                        wrappers.add(wrapper);
                                        ArticleState.underlineCommentTable.put(underline.getPos_start(), underline.getPos_end(), wrappers);
                                    }
                                }
                            }
                            // Posted once per underline record, even when none of its comments was
                            // kept.
                            handler.post(new UnderlineOrFavoriteTask(this, underline, 0));
                        }

                        //通知下划线页面
                        Intent intent = new Intent();
                        // Tells the underline screen, tagged with the current broadcastId, that
                        // the underline data has been rebuilt.
                        intent.setAction("underlineActivity");
                        intent.putExtra("broadcastID", ViewBindings.broadcastId);
                        intent.putExtra("action", 16);
                        activity.sendBroadcast(intent);
                    }
                    // The underline screen path gets an extra layout task with selector 1 after
                    // the parse.
                    if (fromUnderline) {
                        handler.post(new ArticleLayoutTask(this, 1));
                    }
                    ArticleState.hasLoaded = true;
                } else {
                    // A reply without the leading tag still ends the loading state; the failure
                    // task is posted only when content was asked for.
                    ArticleState.hasLoaded = true;
                    if (getContent) {
                        handler.post(new HandlerTask(articleActivity.this, 2));
                    }
                }
                // Posted after any reply, success or not, unless the welcome dialog is showing or
                // a page load flag is set.
                if (!showWelcome && !isLoadingPage) {
                    handler.post(new ArticleRefreshTask(this, 1));
                }
            }

            @Override
            public final void onFailure(IOException e) {
                // A network failure also ends the loading state, so code waiting on hasLoaded is
                // not left waiting.
                ArticleState.hasLoaded = true;
                e.printStackTrace();

                // 切换到UI线程更新UI
                if (getContent) {
                    handler.post(new HandlerTask(articleActivity.this, 2));
                }
                if (!showWelcome && !isLoadingPage) {
                    handler.post(new ArticleDataTask(this, 1));
                }
            }
        });
    }

    /**
     * Sends the header request only once per activity and flags it first; ArticleTextCallback
     * handles the reply.
     */
    public static void loadRecommendations(articleActivity activity) {
        if (!activity.isHeaderRequested) {
            activity.isHeaderRequested = true;
            ApiClient.getInstance().post(ApiClient.PATH_HOME_HEADER, new HashMap<>(), new ArticleTextCallback(activity));
        }
    }


    /**
     * Tells the server the range is no longer marked, then removes the local spans and map entries
     * for pos_start..pos_end and sets the text again. Each map is checked on its own, so a range
     * missing from one map is still removed from the others.
     */
    public static void removeUnderline(articleActivity activity, int pos_start, int pos_end) {
        //向服务端发送请求
        HashMap<String, String> data = new HashMap<>();
        data.put("articleID", activity.article.getArticleID());
        data.put("uid", AppPrefs.getUid());
        data.put("isMark", "false");
        data.put("pos_start", String.valueOf(pos_start));
        data.put("pos_end", String.valueOf(pos_end));
        // The request is sent before the local removal and does not wait for it;
        // UnderlineStateCallback gets the range for the reply.
        ApiClient.getInstance().post(ApiClient.PATH_UNDERLINE, data, new UnderlineStateCallback(activity, pos_start, pos_end));

        //删除评论下划线
        if (activity.commentSpans.containsStart(pos_start) && activity.commentSpans.containsEnd(pos_end)) {
            ClickableSpan spanMain = (ClickableSpan) activity.commentSpans.get(pos_end, pos_start);
            activity.spannableString.removeSpan(spanMain);
            activity.commentSpans.remove(pos_end, pos_start);
        }
        //删除字体颜色
        if (activity.styleSpans.containsStart(pos_start) && activity.styleSpans.containsEnd(pos_end)) {
            Object spanStyle = activity.styleSpans.get(pos_end, pos_start);
            activity.spannableString.removeSpan(spanStyle);
            activity.styleSpans.remove(pos_end, pos_start);
        }
        //删除是否自己的下划线
        if (activity.userSpans.containsStart(pos_start) && activity.userSpans.containsEnd(pos_end)) {
            activity.userSpans.remove(pos_end, pos_start);
        }
        activity.binding.content.setText(activity.spannableString);
    }

    /**
     * Changes the local favourite count by one, tells the user page, then posts the like. Only a
     * failure is acted on: LikeRevertTask gets the same like value.
     */
    public final void likeArticle(boolean like) {
        if (like) {
            AppPrefs.setFavoriteCount(AppPrefs.getFavoriteCount() + 1);
        } else {
            // The local count changes before the request and is restored by LikeRevertTask when
            // it fails.
            AppPrefs.setFavoriteCount(AppPrefs.getFavoriteCount() - 1);
        }
        ViewBindings.sendUserFragmentBroadcast(activity);
        // Same "(key,value)" format as loadArticle, e.g.
        // "(uid,42)%%(articleID,a1)%%(isLove,true)%%(label,0)%%(img,...)", with the current header
        // URL last.
        ApiClient.getInstance().post(ApiClient.favoriteUrl, "(uid," + AppPrefs.getUid() + ")%%(articleID," + article.getArticleID() + ")%%(" +
                "isLove," + like + ")%%(label,0)%%(img," + imageUrl + ")", new RequestCallback() {
            @Override
            public final void onResponse(HttpResponse response) {
            }

            @Override
            public final void onFailure(IOException e) {
                e.printStackTrace();
                handler.post(new LikeRevertTask(this, like));
            }
        });
    }

    /**
     * Back first closes an open selection popup. Otherwise it sets result 10 with the like state,
     * the article ID and whether the launching underline is gone, then either brings back a hidden
     * bar or finishes.
     */
    @Override
    public final void handleBackPressed() {
        if (textSelectionPopup != null && textSelectionPopup.popupHolder != null && textSelectionPopup.popupHolder.popupWindow != null && textSelectionPopup.popupHolder.popupWindow.isShowing()) {
            textSelectionPopup.dismiss();
            textSelectionPopup.clearSelection();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("isLike", isLiked);
        String article_id = article != null ? article.getArticleID() : "";
        intent.putExtra("articleID", article_id);
        // With no highlights left, the underline counts as deleted. Otherwise it counts as deleted
        // only if no span exists at the passed range: opened at 5..12 and removed here gives true.
        if (commentSpans.map.isEmpty()) {
            intent.putExtra("hasDeleteUnderline", true);
        } else {
            boolean contains = commentSpans.contains(intentPosEnd, intentPosStart);
            intent.putExtra("hasDeleteUnderline", !contains);
        }
        // The result is set on every back that gets this far, so it is already in place when a
        // later back finishes.
        setResult(10, intent);
        // A hidden bar slides back in and the activity stays open; the next back then finishes.
        if (!isBottomBarVisible) {
            animateBottomBar(true);
        } else {
            finish();
        }
    }

    /**
     * -1 is the reading page; 1, 2 and 3 are the pager tabs chosen in showTab. It is saved as
     * reloadTabIndex.
     */
    public int tabIndex = -1;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(articleReceiver);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release and consumed, so the selection, result and bar steps in
        // handleBackPressed apply.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops reading time while the screen is not in front; timeEnter keeps its value.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer restarts on resume only while the reading page (-1) is shown.
        if (tabIndex != -1) return;
        // Reading time continues from the current timeEnter; only bindArticle resets it to 0.
        countDownTimer = new CountDownTimer(10000000L, 1000L) {
            @Override
            public final void onTick(long millisUntilFinished) {
                timeEnter += 1000;
            }

            @Override
            public final void onFinish() {
            }
        }.start();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always true, so a recreated activity rebinds the saved article unless it is null, in
        // which case onCreate clears the flag.
        outState.putBoolean("reloadData", true);
        outState.putString("img", imageUrl);
        outState.putInt("reloadTabIndex", tabIndex);
        outState.putSerializable("article", article);
    }
}

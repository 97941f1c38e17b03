/*
 * Shows the user's profile page. When logged in it shows the name, a circular avatar, days since
 * registration, counters and a notification badge, read from AppPrefs and MMKV. When not logged in
 * it shows a sign-in prompt. onCreate registers a broadcast receiver for the "userfragment" action
 * on the application context, and onDestroy unregisters it. onCreateView inflates the binding,
 * wires the menu entries to shared click-handler classes told apart by an int, posts a user-info
 * request by uid and installs a login listener in the shared QqAuthManager slot. refreshUserInfo
 * runs on every view creation and every resume, and builds a fresh badge whenever the stored
 * notification count is positive.
 */
package app.music;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import common.UiStateTask;
import androidx.fragment.app.Fragment;

import common.HandlerTask;
import app.article.callbacks.UiTask;
import app.ui.binding.PersonBinding;
import app.user.handlers.AppPrefs;
import badge.BadgeView;
import com.bumptech.glide.Glide;
import com.elderex.reader.R;
import com.elderex.reader.json.user;
import com.elderex.reader.user.QqAuthManager;
import com.tencent.mmkv.MMKV;
import theme.DarkModeUtils;
import dates.DateFormatUtils;
import http.HttpResponse;
import com.google.gson.Gson;
import listeners.ChipCheckListener;
import login.LoginSetup;
import network.ApiClient;
import com.bumptech.glide.request.RequestOptions;
import screen.ScreenUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import ui.WaitingDialogHelper;
import utils.AppUtils;
import theme.ThemeAttrs;
import views.ViewBindings;

import java.io.IOException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonFragment extends Fragment {
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the fragment. The network and login callbacks post their UI work through it.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Stays null until onCreateView inflates it; refreshUserInfo returns at once while it is null.
     */
    public PersonBinding binding;
    public String pendingText = "";
    /**
     * Read once per onCreateView and used only to pick the divider alpha.
     */
    public boolean isDarkTheme;
    // 用户信息接收器
    public SyncActionReceiver userReceiver;
    
    // BadgeView引用
    public BadgeView badgeView;
    /**
     * Holds 100 dp converted to pixels for the current screen, set in onCreateView.
     */
    public int avatarSize = 0;
    
    // 等待对话框
    public WaitingDialogHelper loadingDialog = new WaitingDialogHelper();
    
    // 是否正在等待登录结果
    public boolean awaitingLogin = false;

    // The login listener this fragment put in the shared slot
    public QqAuthManager.LoginCallback loginListener;


    /**
     * Fills the header from stored values before any network reply arrives, so cached data shows
     * at once. The user-info request and the login listener are set up again on each view
     * creation, so every new view replaces the shared listener.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       
        // 绑定视图
        binding = PersonBinding.inflate(inflater);
        
        // 获取当前主题模式
        isDarkTheme = DarkModeUtils.isDarkMode(getContext());
        
        // 初始化头像大小
        avatarSize = ScreenUtils.dpToPx(getContext(), 100f);
        
        // 启用了自定义字体时用于顶部名称
        if (ViewBindings.customFontEnabled) {
            // Only the top name gets the custom typeface; name2 keeps its own face.
            binding.name.setTypeface(ViewBindings.customTypeface);
        }
        

        // 设置分割线透明度
        if (isDarkTheme) {
            // Dark theme dividers use twice the alpha of light ones, 0.06 against 0.03.
            binding.divider1.setAlpha(0.06f);
            binding.divider2.setAlpha(0.06f);
        } else {
            binding.divider1.setAlpha(0.03f);
            binding.divider2.setAlpha(0.03f);
        }

        // Both name views get the stored name first; refreshUserInfo replaces both with the
        // sign-in prompt when AppPrefs reports no login.
        binding.name2.setText(AppPrefs.getUserName());
        // 初始化用户信息
        binding.name.setText(AppPrefs.getUserName());
        refreshUserInfo();

        // 各入口的点击事件
        MineClickHandler profileClickListener = new MineClickHandler(this, 0);
        // One MineClickHandler with index 0 serves layoutPerson, icon2 and name2, so all three act
        // alike. Every other entry gets its own instance, and the int tells entries apart within
        // each of the four listener classes.
        binding.layoutPerson.setOnClickListener(profileClickListener);
        binding.icon2.setOnClickListener(profileClickListener);
        binding.itemHelp.setOnClickListener(new MineClickHandler(this, 2));
        binding.itemWechat.setOnClickListener(new HomeMenuClickListener(this, 2));
        binding.itemApps.setOnClickListener(new FavoriteMenuClickListener(this, 2));
        binding.itemAbout.setOnClickListener(new PersonClickListener(this, 1));
        binding.name2.setOnClickListener(profileClickListener);
        binding.itemHasReaded.setOnClickListener(new MineClickHandler(this, 3));
        binding.itemAnalysis.setOnClickListener(new HomeMenuClickListener(this, 3));
        binding.itemAuthor.setOnClickListener(new FavoriteMenuClickListener(this, 3));
        binding.itemIdeas.setOnClickListener(new PersonClickListener(this, 2));
        binding.buttonSetting.setOnClickListener(new MineClickHandler(this, 4));
        binding.itemBrowseHistory.setOnClickListener(new HomeMenuClickListener(this, 0));
        binding.itemFavorite.setOnClickListener(new FavoriteMenuClickListener(this, 0));
        binding.itemCreate.setOnClickListener(new PersonClickListener(this, 0));
        binding.itemPicker.setOnClickListener(new MineClickHandler(this, 1));
        binding.buttonEmail.setOnClickListener(new HomeMenuClickListener(this, 1));
        binding.itemRandom.setOnClickListener(new FavoriteMenuClickListener(this, 1));
        // The user-info post below sends a body such as (uid,42) for uid 42, and UserInfoCallback
        // receives the reply.
        binding.scrollView.setListener(new ChipCheckListener(this, 2));

        // 按uid查询用户信息
        ApiClient.getInstance()
                .post(ApiClient.USER_INFO,
                        new StringBuilder("(uid,")
                                .append(AppPrefs.getUid()).append(")").toString(),
                        new UserInfoCallback(this));
        LoginSetup.prepare();
        // This context reaches the constructor only when the shared instance does not exist yet;
        // later views reuse the instance built with the first context.
        Context context = getContext();
        // QqAuthManager.instance is created lazily on first use and shared. The listener assigned at
        // the end of this method replaces whatever listener was there before.
        if (QqAuthManager.instance == null) {
            QqAuthManager.instance = new QqAuthManager(context);
        }
        // 登录结果回调
        loginListener = new QqAuthManager.LoginCallback() {
            @Override
            public final void onComplete(JSONObject object) {
                PersonFragment fragment = PersonFragment.this;
                // All three callbacks act only while awaitingLogin is true and clear it first, so
                // at most one of them handles a login attempt and late repeats are ignored.
                if (!fragment.awaitingLogin) {
                    return;
                }
                fragment.awaitingLogin = false;
                try {
                    // getString throws JSONException when a key is absent. The nickname is saved
                    // before figureurl_2 is read, so a reply without figureurl_2 still leaves the
                    // new name stored while the server post is skipped.
                    MMKV.defaultMMKV().encode("name", object.getString("nickname"));
                    MMKV.defaultMMKV().encode("HeaderImg", object.getString("figureurl_2"));
                    MMKV mmkv = MMKV.defaultMMKV();
                    // The uid becomes the value stored under qq_open_id, or an empty string when
                    // none is stored.
                    mmkv.encode("uid", MMKV.defaultMMKV().getString("qq_open_id", ""));
                    // 提交登录用户的资料
                    ApiClient.getInstance()
                            .post(ApiClient.USER_LOGIN,
                                    "(imei," + ViewBindings.getPseudoDeviceId() + ")%%(uid,"
                                            + AppPrefs.getUid() + ")%%(username," + AppPrefs.getUserName()
                                            + ")%%(header," + AppPrefs.getHeaderImg() + ")",
                                    new ApiClient.HttpCallback() {
                                        // The body above joins (key,value) pairs with %%, for
                                        // example (imei,a)%%(uid,b)%%(username,c)%%(header,d).
                                        @Override
                                        public final void onResponse(HttpResponse response) throws IOException {
                                            // The body is read once; UiTask 8 is posted before any
                                            // parsing, whatever the reply holds.
                                            String body = response.body.string();
                                            PersonFragment.this.uiHandler.post(new UiTask(PersonFragment.this, 8));
                                            Handler handler;
                                            Runnable runnable;
                                            // A reply counts as a user record only if its text
                                            // contains "username". In that case Gson maps it to
                                            // user, six counters go to AppPrefs, and HandlerTask
                                            // 13 follows. Otherwise the progress dialog is
                                            // dismissed directly in this callback, not through
                                            // uiHandler, and UiStateTask 9 is posted.
                                            if (body.contains("username")) {
                                                user userInfo = new Gson().fromJson(body, user.class);
                                                AppPrefs.setIdeasCount(userInfo.getNumber_ideas());
                                                AppPrefs.setFavoriteCount(userInfo.getNumber_favorite());
                                                AppPrefs.setRegisterTime(userInfo.getRegisterTime());
                                                AppPrefs.setReadCount(userInfo.getNumber_read_article());
                                                AppPrefs.setUnderlineCount(userInfo.getNumber_underline());
                                                AppPrefs.setNotifyCount(userInfo.getNumber_notify());
                                                handler = PersonFragment.this.uiHandler;
                                                runnable = new HandlerTask(PersonFragment.this, 13);
                                            } else {
                                                PersonFragment.this.loadingDialog.progressDialog.dismiss();
                                                handler = PersonFragment.this.uiHandler;
                                                runnable = new UiStateTask(PersonFragment.this, 9);
                                            }
                                            // Each branch only picks the task, so exactly one
                                            // follow-up is posted through the shared handler.
                                            handler.post(runnable);
                                        }

                                        @Override
                                        public final void onFailure(IOException e) {
                                            // An IOException leaves loadingDialog untouched here;
                                            // the UI reaction comes from UiResultTask 12 on
                                            // uiHandler.
                                            PersonFragment.this.uiHandler.post(new common.UiResultTask(PersonFragment.this, 12));
                                        }
                                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A login result missing a key ends here, with UiStateTask 8 posted instead of
                    // a server call.
                    PersonFragment.this.uiHandler.post(new UiStateTask(PersonFragment.this, 8));
                }
            }

            // The cancel path acts in the calling thread: it dismisses the dialog and shows the
            // login_cancel toast directly.
            @Override
            public final void onCancel() {
                PersonFragment fragment = PersonFragment.this;
                if (!fragment.awaitingLogin) {
                    return;
                }
                fragment.awaitingLogin = false;
                fragment.loadingDialog.progressDialog.dismiss();
                AppUtils.showToast(PersonFragment.this.getContext(), PersonFragment.this.getString(R.string.login_cancel));
            }

            // Unlike onCancel, this path leaves the dialog alone here and reports only by posting
            // UiResultTask 11.
            @Override
            public final void onError() {
                PersonFragment fragment = PersonFragment.this;
                if (!fragment.awaitingLogin) {
                    return;
                }
                fragment.awaitingLogin = false;
                fragment.uiHandler.post(new common.UiResultTask(PersonFragment.this, 11));
            }
        };
        // This assignment replaces any listener an earlier view put in the slot; onDestroy clears
        // the slot only while it still holds this listener.
        QqAuthManager.instance.callback = loginListener;

        return binding.getRoot();
    }
    
    /**
     * 刷新用户信息显示
     */
    public final void refreshUserInfo() {
        // onResume can call this before a view exists, so a null binding returns with nothing
        // done.
        if (binding == null) {
            return;
        }
        
        // 检查是否已登录
        if (AppPrefs.isLoggedIn()) {
        // 设置用户头像
            Glide.with(getContext())
                    .load(AppPrefs.getHeaderImg())
                    .apply(new RequestOptions().transform(new CircleCrop()))
                .into(binding.icon);
            // Both avatars are circle-cropped. The signed-out branch loads the default image only
            // into icon, so icon2 keeps whatever it showed before.
            Glide.with(getContext())
                .load(AppPrefs.getHeaderImg())
                .apply(new RequestOptions().transform(new CircleCrop()))

                .into(binding.icon2);
            // 设置陪伴天数
            long currentTime = System.currentTimeMillis();
            // A missing RegisterTime defaults to the current time, which gives a total of about 0
            // and a day count of 0.
            long saveTime = MMKV.defaultMMKV().decodeLong("RegisterTime", System.currentTimeMillis());
            long total = currentTime - saveTime;
            SimpleDateFormat dateFormat = DateFormatUtils.dateFormat;
            // Whole days are truncated by integer division with 86,400,000 ms per day; 36 hours,
            // which is 129,600,000 ms, gives 1.
            int days = (int) (total / (1000 * 60 * 60 * 24));
            // A count of 0 is shown as 1, so an account on its first day reads as one day.
            if (days == 0) {
                binding.textDay.setText(String.format(getContext().getResources().getString(R.string.accompany_days), 1).trim());
            } else {
                binding.textDay.setText(String.format(getContext().getResources().getString(R.string.accompany_days), days).trim());
            }
            
            // 设置用户统计数据
            binding.name.setText(AppPrefs.getUserName());
            binding.name2.setText(AppPrefs.getUserName());
            // numberRecord shows the underline count, and numberReaded shows the read-article
            // count.
            binding.numberIdeas.setText(String.valueOf(AppPrefs.getIdeasCount()));
            binding.numberFavorite.setText(String.valueOf(AppPrefs.getFavoriteCount()));
            binding.numberReaded.setText(String.valueOf(AppPrefs.getReadCount()));
            binding.numberRecord.setText(String.valueOf(AppPrefs.getUnderlineCount()));
            // MMKV's decodeInt returns 0 when the key is missing, and negative values are clamped
            // to 0, so only a positive count shows a badge.
            int num = MMKV.defaultMMKV().decodeInt("number_notify");
            if (num < 0) num = 0;
            // With no notifications, any earlier badge is detached from its parent and hidden. A
            // count of one or more always builds a fresh BadgeView in place of the earlier one.
            if (num == 0) {
                // The old badge is detached as well as hidden; the FrameLayout wrapper it may have
                // made around viewNotify stays in place.
                if(badgeView!=null) {
                    if (badgeView.getParent() != null) {
                        ((ViewGroup) badgeView.getParent()).removeView(badgeView);
                    }
                    badgeView.setVisibility(View.GONE);
                }
                binding.viewNotify.setVisibility(View.GONE);
            }else {
                binding.viewNotify.setVisibility(View.VISIBLE);
                Context context = getContext();
                // A new BadgeView is built on each refresh, and each field write is followed by
                // invalidate.
                BadgeView newBadgeView = new BadgeView(context);
                // The badge of an earlier refresh comes off, and the new one takes over its
                // wrapping, so the target is wrapped only once.
                if (badgeView != null) {
                    if (badgeView.getParent() != null) {
                        ((ViewGroup) badgeView.getParent()).removeView(badgeView);
                    }
                    // Copying isWrapped tells the new badge that viewNotify already sits in a
                    // wrapper, so the badge is added to that FrameLayout instead of wrapping
                    // again.
                    newBadgeView.isWrapped = badgeView.isWrapped;
                }
                // 文字颜色取主题背景色
                int textColor = newBadgeView.textColor = ThemeAttrs.getColor(getContext(), R.attr.backgroundColor, Color.WHITE);
                // Text takes the theme's backgroundColor attribute, with white as the fallback.
                newBadgeView.textPaint.setColor(textColor);
                newBadgeView.invalidate();
                // 宽高设为4dp
                int badgeWidth = ScreenUtils.dpToPx(getContext(), 4f);
                int badgeHeight = ScreenUtils.dpToPx(getContext(), 4f);
                FrameLayout.LayoutParams sizeParams = (FrameLayout.LayoutParams) newBadgeView.getLayoutParams();
                sizeParams.width = newBadgeView.toPx(badgeWidth);
                sizeParams.height = newBadgeView.toPx(badgeHeight);
                newBadgeView.setLayoutParams(sizeParams);
                
                // 背景颜色取主题色
                int primaryColor = newBadgeView.badgeColor = ThemeAttrs.getColor(getContext(), R.attr.colorPrimary, Color.WHITE);
                // Fill takes the theme's colorPrimary attribute, also with white as the fallback.
                newBadgeView.backgroundPaint.setColor(primaryColor);
                newBadgeView.invalidate();
                // 文字大小8sp
                Context badgeContext = newBadgeView.getContext();
                float textSize = 8;
                // 8 sp becomes pixels by scaledDensity times 8 plus 0.5, truncated; a
                // scaledDensity of 3.0 gives 24.5, so 24.
                newBadgeView.textSize = (int) (badgeContext.getResources().getDisplayMetrics().scaledDensity * textSize + 0.5F);
                newBadgeView.textPaint.setTextSize((int) (textSize * newBadgeView.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5F));
                newBadgeView.invalidate();
                // The layout gravity set just below, not this field, is what the wrapping code
                // reads when it places the target.
                newBadgeView.badgeGravity = Gravity.TOP | Gravity.RIGHT;
                FrameLayout.LayoutParams gravityParams = (FrameLayout.LayoutParams) newBadgeView.getLayoutParams();
                gravityParams.gravity = Gravity.TOP | Gravity.RIGHT;
                newBadgeView.setLayoutParams(gravityParams);
                // The count is read again and clamped the same way as num; a stored 3 gives the
                // text "3".
                int badgeNum = MMKV.defaultMMKV().decodeInt("number_notify");
                if (badgeNum < 0) badgeNum = 0;
                newBadgeView.text = String.valueOf(badgeNum);
                newBadgeView.invalidate();
                newBadgeView.badgeType = 1;
                newBadgeView.invalidate();
                // Both offsets start from 0 dp; the wrapping code adds them to fixed sizes and
                // padding.
                int offsetX = ScreenUtils.dpToPx(getContext(), 0f);
                int offsetY = ScreenUtils.dpToPx(getContext(), 0f);
                newBadgeView.horizontalOffset = newBadgeView.toPx(offsetX);
                newBadgeView.verticalOffset = newBadgeView.toPx(offsetY);
                newBadgeView.invalidate();
                // 将角标挂到通知视图上，必要时用FrameLayout包裹
                View target = binding.viewNotify;
                // A fresh badge normally has no parent, and detaching it covers the case where it
                // has one.
                if (newBadgeView.getParent() != null) {
                    ((ViewGroup) newBadgeView.getParent()).removeView(newBadgeView);
                }
                if (target != null) {
                    // There are three cases. An already wrapped target receives the badge in its
                    // FrameLayout. A target in any other ViewGroup is wrapped in a new
                    // FrameLayout. A target without a parent only logs.
                    if (target.getParent() instanceof FrameLayout && newBadgeView.isWrapped) {
                        ((FrameLayout) target.getParent()).addView(newBadgeView);
                    } else if (target.getParent() instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) target.getParent();
                        // The target's index is remembered so that the wrapper later takes the
                        // same slot in the parent.
                        int indexOfChild = ((ViewGroup) target.getParent()).indexOfChild(target);
                        ((ViewGroup) target.getParent()).removeView(target);
                        FrameLayout wrapper = new FrameLayout(newBadgeView.getContext());
                        // The wrapper takes over the target's original params object, while the
                        // target gets new FrameLayout params of its original width and height.
                        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
                        int height = targetParams.height;
                        int width = targetParams.width;
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                        // WRAP_CONTENT stays as it is; a fixed size grows by the offset for the
                        // wrapper only. A height of 48 px with a verticalOffset of 6 gives a 54 px
                        // wrapper around a 48 px target.
                        if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            targetParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            params.topMargin = 0;
                            params.bottomMargin = 0;
                        } else {
                            targetParams.height = height + newBadgeView.verticalOffset;
                        }
                        if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            targetParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            params.leftMargin = 0;
                            params.rightMargin = 0;
                        } else {
                            targetParams.width = width + newBadgeView.horizontalOffset;
                        }
                        wrapper.setLayoutParams(targetParams);
                        int gravity = ((FrameLayout.LayoutParams) newBadgeView.getLayoutParams()).gravity;
                        if (gravity != (Gravity.TOP | Gravity.RIGHT) && gravity != Gravity.RIGHT && gravity != Gravity.TOP) {
                            if (gravity == (Gravity.TOP | Gravity.LEFT) || gravity == Gravity.LEFT || gravity == Gravity.TOP) {
                                target.setPadding(newBadgeView.horizontalOffset, newBadgeView.verticalOffset, 0, 0);
                                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                            } else if (gravity == (Gravity.BOTTOM | Gravity.LEFT)) {
                                target.setPadding(newBadgeView.horizontalOffset, 0, 0, newBadgeView.verticalOffset);
                                params.gravity = Gravity.TOP | Gravity.RIGHT;
                            } else if (gravity == (Gravity.BOTTOM | Gravity.RIGHT)) {
                                target.setPadding(0, 0, newBadgeView.horizontalOffset, newBadgeView.verticalOffset);
                                params.gravity = Gravity.TOP | Gravity.LEFT;
                            } else {
                                target.setPadding(0, newBadgeView.verticalOffset, newBadgeView.horizontalOffset, 0);
                                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                            }
                        } else {
                            target.setPadding(0, newBadgeView.verticalOffset, newBadgeView.horizontalOffset, 0);
                            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                        }
                        target.setLayoutParams(params);
                        // The wrapper takes the target's id. Lookups from above reach the wrapper
                        // before its child, and the binding keeps its direct reference to the
                        // target.
                        wrapper.setId(target.getId());
                        wrapper.addView(target);
                        wrapper.addView(newBadgeView);
                        // Inserting at the saved index keeps the sibling order the target had.
                        parent.addView(wrapper, indexOfChild);
                        // The flag is set so that the next refresh copies it and reuses this
                        // wrapper.
                        newBadgeView.isWrapped = true;
                    } else if (target.getParent() == null) {
                        // Without a parent no badge is attached, but badgeView is still set to the
                        // new instance below.
                        Log.e("badgeview", "View must have a parent");
                    }
                }
                // The badge is kept so the next refresh can detach it or take over its wrapping.
                badgeView = newBadgeView;
            }
        } else {
            // 未登录状态下的UI显示
            binding.name.setText(R.string.please_load);
            binding.name2.setText(R.string.please_load);
            binding.textDay.setText(R.string.introduce_person);
            
            // 设置默认头像
            Glide.with(getContext())
                .load(R.drawable.ic_user_unlogin)
                .into(binding.icon);
        }
    }



    @Override
    public final void onDestroy() {
        // The receiver is unregistered from the same application context that onCreate registered
        // it on.
        super.onDestroy();
        // 注销广播接收器
        getActivity().getApplicationContext().unregisterReceiver(userReceiver);
        // The shared slot lets go of this fragment, unless a newer view has put its own listener there.
        if (QqAuthManager.instance != null && QqAuthManager.instance.callback == loginListener) {
            // The identity check keeps a newer view's listener in place when this fragment is
            // destroyed after that view installed it.
            QqAuthManager.instance.callback = null;
        }
    }

    @Override
    public final void onResume() {
        // Each resume refreshes the page, so it picks up login and counter values stored while the
        // fragment was hidden.
        super.onResume();
        // 刷新用户信息
        refreshUserInfo();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册用户信息广播接收器
        userReceiver = new SyncActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("userfragment");
        getActivity().getApplicationContext().registerReceiver(userReceiver, filter);
    }

}

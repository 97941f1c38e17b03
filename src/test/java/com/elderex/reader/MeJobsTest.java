/*
 * Drives the launcher's Me tab under Robolectric against the server that setUp starts through
 * startServer. It covers the profile counters, QQ and WeChat sign-in, logout, and each screen the
 * tab's entries open. The helpers build on FavoriteJobsTest: loggedOut writes MMKV keys before
 * meTab builds the fragment, fromMe and choose click inside that fragment, and answerFromWeChat
 * delivers a sign-in reply the way the WeChat SDK does. The WeChat failure tests point the
 * reader.server property at a local HttpServer from weChatAnswering. They must stop it and restore
 * the property in a finally block, because other tests read that property.
 */
package com.elderex.reader;

import static com.elderex.reader.FavoriteJobsTest.dialog;
import static com.elderex.reader.FavoriteJobsTest.favourite;
import static com.elderex.reader.FavoriteJobsTest.login;
import static com.elderex.reader.FavoriteJobsTest.meTab;
import static com.elderex.reader.FavoriteJobsTest.open;
import static com.elderex.reader.FavoriteJobsTest.row;
import static com.elderex.reader.FavoriteJobsTest.shown;
import static com.elderex.reader.RecordNotifyJobsTest.ideaLikedAndAnswered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.browse.urlBrowseActivity;
import com.elderex.reader.dataAnalysis.dataAnalysisActivity;
import com.elderex.reader.setting.settingActivity;
import com.elderex.reader.us.aboutActivity;
import com.elderex.reader.us.appsActivity;
import com.elderex.reader.us.wechatActivity;
import com.elderex.reader.user.loginActivity;
import com.elderex.reader.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;

import app.music.PersonFragment;
import app.ui.binding.PersonBinding;
import app.user.handlers.AppPrefs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab's profile, login and logout, and the screens its entries open (jobs 38-43, 48, 52, 53, 55, 88). */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest extends JobTest {
    @Before
    public void setUp() throws IOException {
        // Called before each test, since every test here either calls the server directly or waits
        // for screens that load from it.
        startServer();
    }

    static PersonFragment loggedOut() throws InterruptedException {
        // Both keys are written before meTab() runs, so the fragment it builds already sees them;
        // the WeChat failure tests write the same uid and end by asserting that
        // AppPrefs.isLoggedIn() is false.
        MMKV.defaultMMKV().encode("uid", "A");
        MMKV.defaultMMKV().encode("wellcome", false);
        return meTab();
    }

    /** Logged out, taps an entry of the Me tab and starts the screen it starts. */
    static <T extends Activity> T fromMe(Function<PersonBinding, View> entry, Class<T> type) throws InterruptedException {
        PersonFragment me = loggedOut();
        // The lambda picks which view of the binding to click, so one helper serves every entry;
        // the click must come before open() looks for the screen it started.
        entry.apply(me.binding).performClick();
        return open(me.getActivity(), type);
    }

    /** Taps the logged-out name and picks a way in the login choice sheet. */
    static Dialog choose(PersonFragment me, int way) {
        // name2 is the view clicked while logged out, and its click shows the choice sheet that
        // dialog() returns, so the row lookup must follow the click.
        me.binding.name2.performClick();
        // The row is found by the text of the string resource passed as way, such as
        // R.string.qq_login, rather than by its position in the sheet.
        row(dialog().findViewById(R.id.recyclerView_target), me.getString(way)).performClick();
        // dialog() is read again after the pick, so callers get the dialog shown once the choice
        // is made; the tests keep it and check isShowing on it.
        return dialog();
    }

    /** WeChat's answer to the sign-in request, sent to the app's entry screen as the WeChat SDK sends it. */
    static WXEntryActivity answerFromWeChat(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode and code are set exactly as passed, so callers reach the failure branches with
        // ERR_USER_CANCEL and a null code, or with ERR_OK and an empty code.
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The content carries the app id of WXEntryActivity, so the message is addressed to this
        // app's entry screen.
        args.content = "weixin://sendresp?appid=" + WXEntryActivity.APP_ID;
        args.bundle = bundle;
        // The assertion stops the test if the SDK did not send; otherwise the intent it started is
        // taken from the shadow application, and the entry screen is built and set up from it so
        // it handles the reply.
        assertTrue(MMessageActV2.send(app, args));
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** WeChat's sign-in API answering an app with a token, then with this profile reply; the app is pointed at it. */
    static HttpServer weChatAnswering(String profile) throws IOException {
        // Port 0 lets the system pick a free port, which is read back from getAddress() below; a
        // backlog of 0 asks for the system default.
        HttpServer weChat = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        weChat.createContext("/", exchange -> {
            // Any path ending in /userinfo gets the caller's profile text, and every other path,
            // such as the token exchange, gets the fixed token reply whose openid, wxplain1, the
            // no-unionid test expects as the uid.
            byte[] reply = (exchange.getRequestURI().getPath().endsWith("/userinfo") ? profile
                    : "{\"access_token\":\"token1\",\"expires_in\":7200,\"openid\":\"wxplain1\",\"scope\":\"snsapi_userinfo\"}")
                    .getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, not the string length, so replies with
            // Chinese text are not cut short.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        weChat.start();
        // Overwriting the property sends the app's requests here, and the old value is not kept;
        // each caller saves it first and restores it, together with stop(0), in a finally block.
        System.setProperty("reader.server", "http://127.0.0.1:" + weChat.getAddress().getPort());
        return weChat;
    }

    static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling runs the work the click posted, so assertions right after press see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileShowsNameDaysCountersAndBadgeFromTheServer() throws Exception { // job 38
        // login returns the uid of a signed-in account; the favourites and the liked, answered
        // idea are stored under it before meTab() asks for the counters.
        String uid = login("me");
        MMKV.defaultMMKV().encode("name", "Reader One");
        favourite(uid, 1001);
        favourite(uid, 1002);
        ideaLikedAndAnswered(uid, "hello");
        PersonFragment me = meTab();
        // The counters arrive after the tab is built, so the test waits for a favourites count of
        // 2 before reading the other fields.
        idleUntil("the server's counters", () -> me.binding.numberFavorite.getText().toString().equals("2"));
        assertEquals("Reader One", me.binding.name.getText().toString());
        // A day count of 1 is expected for an account signed in during this test.
        assertEquals("陪伴你的第 1 天", me.binding.textDay.getText().toString());
        assertEquals("1", me.binding.numberIdeas.getText().toString());
        assertEquals(View.VISIBLE, me.binding.viewNotify.getVisibility());
        // Back on the screen twice: the notify view still has one badge beside it and one wrapper around it.
        FavoriteJobsTest.home.pause().resume().pause().resume();
        // The checks run after two rounds, not one, so anything added on every resume would have
        // been added twice and would show up as extra children.
        View wrapper = (View) me.binding.viewNotify.getParent();
        assertEquals(2, ((android.view.ViewGroup) wrapper).getChildCount());
        assertTrue(((android.view.ViewGroup) wrapper).getChildAt(1) instanceof badge.BadgeView);
        assertEquals(View.NO_ID, ((View) wrapper.getParent()).getId());
    }

    @Test
    public void qqChoiceSignsInAndShowsTheQqProfile() throws Exception { // job 39, QQ
        PersonFragment me = loggedOut();
        // The returned dialog is kept so the test can check at the end that it has closed.
        Dialog progress = choose(me, R.string.qq_login);
        idleUntil("the QQ profile", () -> me.binding.name.getText().toString().startsWith("QQ用户"));
        String uid = AppPrefs.getUid();
        // The uid must equal the QQ open id the app stored; the empty default makes a missing key
        // fail the comparison.
        assertEquals(MMKV.defaultMMKV().decodeString("qq_open_id", ""), uid);
        // The server must hold the same user name the tab shows, so the profile was saved remotely
        // and not only displayed.
        assertTrue(call("/user/info", "(uid," + uid + ")").contains("\"username\":\"" + me.binding.name.getText() + "\""));
        assertFalse(progress.isShowing());
    }

    @Test
    public void weChatChoiceSignsInThroughWeChatsEntryScreen() throws Exception { // job 39, WeChat
        PersonFragment me = loggedOut();
        Dialog progress = choose(me, R.string.wechat_login);
        // WeChat sign-in waits for an outside reply, so the progress dialog must still be showing
        // here.
        assertTrue(progress.isShowing());
        // No WeChat app here to ask: its answer is sent as WeChat would.
        WXEntryActivity entry = answerFromWeChat(BaseResp.ErrCode.ERR_OK, "code" + System.nanoTime());
        idleUntil("the WeChat profile", () -> me.binding.name.getText().toString().startsWith("微信书友"));
        // The entry screen finishes itself once it has handed the reply on.
        assertTrue(entry.isFinishing());
        String uid = AppPrefs.getUid();
        // The uid is the failure message, so a failed check shows the value the app chose.
        assertTrue(uid, uid.startsWith("wx"));
        // The dialog may close after the profile shows, so it is waited for separately instead of
        // asserted at once.
        idleUntil("the login dialog closed", () -> !progress.isShowing());
        assertTrue(call("/user/info", "(uid," + uid + ")").contains("\"username\":\"" + me.binding.name.getText() + "\""));
    }

    @Test
    public void weChatCancelOrARejectedCodeLeavesTheUserLoggedOut() throws Exception { // job 39, error branches
        MMKV.defaultMMKV().encode("uid", "A");
        // An entry screen started without a WeChat reply in its intent finishes at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        // The cancel branch finishes during setup, so its toast is read without waiting.
        assertTrue(answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());
        // ERR_OK with an empty code gets past the cancel branch and fails later, so the test waits
        // for the screen to finish before reading the toast.
        WXEntryActivity entry = answerFromWeChat(BaseResp.ErrCode.ERR_OK, "");
        idleUntil("the failure", entry::isFinishing);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.isLoggedIn());
        // A profile request with an expired token gets an error reply instead of the profile.
        String server = System.getProperty("reader.server");
        HttpServer weChat = weChatAnswering("{\"errcode\":42001,\"errmsg\":\"access_token expired\"}");
        try {
            // Clearing the toasts first means the earlier failure toast cannot satisfy the next
            // assertion.
            ShadowToast.reset();
            WXEntryActivity expired = answerFromWeChat(BaseResp.ErrCode.ERR_OK, "code" + System.nanoTime());
            idleUntil("the failure told", expired::isFinishing);
            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping and restoring in finally means a failed assertion cannot leave the app
            // pointed at the WeChat server for later tests.
            weChat.stop(0);
            System.setProperty("reader.server", server);
        }
        // None of the three failures may leave a user signed in.
        assertFalse(AppPrefs.isLoggedIn());
    }

    @Test
    public void weChatProfileWithoutUnionIdSignsIn() throws Exception { // job 39, WeChat, app not bound to an open platform account
        MMKV.defaultMMKV().encode("uid", "A");
        String server = System.getProperty("reader.server");
        // Such an app's profile reply has no unionid.
        HttpServer weChat = weChatAnswering("{\"openid\":\"wxplain1\",\"nickname\":\"微信书友plain\",\"sex\":0,\"province\":\"\","
                + "\"city\":\"\",\"country\":\"CN\",\"headimgurl\":\"" + server + "/img/wxplain1.png\",\"privilege\":[]}");
        try {
            WXEntryActivity entry = answerFromWeChat(BaseResp.ErrCode.ERR_OK, "code" + System.nanoTime());
            // The entry screen finishing marks the end of sign-in, after which the WeChat server
            // can be stopped.
            idleUntil("the WeChat profile saved", entry::isFinishing);
        } finally {
            weChat.stop(0);
            System.setProperty("reader.server", server);
        }
        // These assertions come after the finally block, so the server is stopped even if they
        // fail; the uid equals the token reply's openid.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("wxplain1", AppPrefs.getUid());
        assertEquals("微信书友plain", MMKV.defaultMMKV().decodeString("name", ""));
    }

    @Test
    public void logoutAfterConfirmZeroesTheCounters() throws Exception { // job 40
        String uid = login("out");
        favourite(uid, 1001);
        PersonFragment me = meTab();
        // Waiting for a count of 1 makes the later 0 meaningful: the logout resets the counter,
        // rather than the counter never having been filled.
        idleUntil("the counters", () -> me.binding.numberFavorite.getText().toString().equals("1"));
        // Clicking the profile area asks for confirmation, and the negative button must leave the
        // same uid signed in.
        me.binding.layoutPerson.performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(uid, AppPrefs.getUid());
        me.binding.layoutPerson.performClick();
        // After the positive button the user is logged out, the counter reads 0 and the name shows
        // the please_load text.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(AppPrefs.isLoggedIn());
        assertEquals("0", me.binding.numberFavorite.getText().toString());
        assertEquals(me.getString(R.string.please_load), me.binding.name.getText().toString());
    }

    @Test
    public void loginScreenBackArrowClosesAndQqSignsInAndCloses() throws Exception { // job 41
        PersonFragment me = loggedOut();
        me.binding.itemCreate.performClick();
        // Creating while logged out leads to a snackbar; frames() and snackbarAction() let it
        // appear and press its action, which starts the login screen.
        ArticleJobBase.frames();
        ArticleJobBase.snackbarAction(me.getActivity());
        // peek leaves the intent queued for open() below and keeps a reference, so a second login
        // screen can be built from the same request.
        Intent request = shadowOf(me.getActivity()).peekNextStartedActivity();
        loginActivity first = open(me.getActivity(), loginActivity.class);
        first.findViewById(R.id.button_wechat).performClick();
        // No WeChat app is installed under Robolectric, so the WeChat button only shows the
        // not-installed toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.button_back).performClick();
        assertTrue(first.isFinishing());

        loginActivity login = Robolectric.buildActivity(loginActivity.class, request).setup().get();
        // The QQ stand-in's account for this app, with two favourites on the server.
        String openId = UUID.nameUUIDFromBytes(("YOUR_QQ_APP_ID:" + login.getPackageName()).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").toUpperCase(Locale.ROOT);
        // Favourites are stored under that id before the click, so the Me tab later showing 2
        // proves it loaded the account that QQ signed in to.
        favourite(openId, 1001);
        favourite(openId, 1002);
        login.findViewById(R.id.button_qq).performClick();
        // The progress dialog shows while sign-in runs, and the screen finishes once it is done.
        assertTrue(dialog().isShowing());
        idleUntil("the screen closed", login::isFinishing);
        assertTrue(call("/user/info", "(uid," + AppPrefs.getUid() + ")").contains("\"username\":\"QQ用户"));
        idleUntil("the Me tab's favourites counter", () -> me.binding.numberFavorite.getText().toString().equals("2"));
        // The server's own count for the open id must agree with the count the tab shows.
        assertTrue(call("/user/info", "(uid," + openId + ")").contains("\"number_favorite\":2"));
    }

    @Test
    public void feedbackOpensTheInAppBrowserWhoseBackGoesBackAPageAndArrowCloses() throws Exception { // jobs 42, 88
        urlBrowseActivity web = fromMe(b -> b.itemHelp, urlBrowseActivity.class);
        assertEquals("反馈与交流", web.binding.title.getText().toString());
        // The shadow WebView records the last URL loaded, which must be the feedback page.
        assertEquals("https://support.qq.com/product/YOUR_PRODUCT_ID", shadowOf(web.binding.webview).getLastLoadedUrl());

        // Three entries are pushed so that after one step back the view can still go back, which
        // the arrow must then ignore.
        shadowOf(web.binding.webview).pushEntryToHistory(web.url);
        shadowOf(web.binding.webview).pushEntryToHistory("https://support.qq.com/link");
        shadowOf(web.binding.webview).pushEntryToHistory("https://support.qq.com/link2");
        web.onBackPressed();
        // With history present, back goes back one page, seen as one goBack call, instead of
        // closing the screen.
        assertEquals(1, shadowOf(web.binding.webview).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // The arrow closes the page though it could still go back.
        web.binding.back.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void settingsButtonOpensTheSettings() throws Exception { // job 43
        settingActivity settings = fromMe(b -> b.buttonSetting, settingActivity.class);
        // shown() collects the visible text of the decor view, which must include the update-check
        // entry.
        assertTrue(shown(settings.getWindow().getDecorView()).contains("检查更新"));
    }

    @Test
    public void otherAppsAreRatedDownloadedAndOpened() throws Exception { // job 48
        appsActivity apps = fromMe(b -> b.itemApps, appsActivity.class);
        RecyclerView list = apps.findViewById(R.id.recyclerView);
        String screen = shown(list);
        // The list text is compared in order: this app's name with its line and rate button, then
        // the other app with its line and download button.
        assertTrue(screen, screen.contains(apps.getString(R.string.app_name) + "\n每天一篇好文章\n好评\n示例应用\n同一作者的另一款应用\n下载"));
        assertTrue(click(list, "好评"));
        // Rating opens the store page for this package.
        assertEquals("market://details?id=" + apps.getPackageName(), shadowOf(apps).getNextStartedActivity().getDataString());
        assertTrue(click(list, "下载"));
        // While the other app is not installed, its button opens a web page.
        assertEquals("https://www.app-site.example/app/", shadowOf(apps).getNextStartedActivity().getDataString());

        ComponentName other = new ComponentName("com.elderex.example", "com.elderex.example.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the other package makes it appear installed to the
        // package manager.
        shadowOf(apps.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(apps.getPackageManager()).addIntentFilterForActivity(other, launcher);
        // The adapter rebinds and shown() lays the list out again, so the row now offers to open
        // the app.
        list.getAdapter().notifyDataSetChanged();
        shown(list);
        assertTrue(click(list, "打开"));
        // Opening launches exactly the registered component.
        assertEquals(other, shadowOf(apps).getNextStartedActivity().getComponent());
    }

    @Test
    public void weChatAccountNameIsCopied() throws Exception { // job 52
        wechatActivity account = fromMe(b -> b.itemWechat, wechatActivity.class);
        account.findViewById(R.id.button_copy).performClick();
        ClipboardManager clipboard = account.getSystemService(ClipboardManager.class);
        // The account name must be the first item of the primary clip, with a toast confirming the
        // copy.
        assertEquals("示例作者", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(account.getString(R.string.text_copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dataAnalysisShowsTheReadingFigures() throws Exception { // job 53
        String uid = login("da");
        for (int id = 1001; id <= 1002; id++) {
            // Each record has article_length 3000 and read_time 150000, so two records give 6000
            // characters and a read time of 300000, shown as 5 minutes: 300000 / 60000.
            call("/record/add", "(uid," + uid + ")%%(articleID," + id + ")%%(title,t)%%(author,a)%%(article_length,3000)%%(read_time,150000)%%(finish_time,1)");
        }
        // One public comment gives the single idea counted on the screen.
        call("/comment/post", "(uid," + uid + ")%%(articleID,1001)%%(content,an idea)%%(isPublic,1)");
        PersonFragment me = meTab();
        // Waiting for 2 read articles makes sure the server's figures are in before the analysis
        // screen opens.
        idleUntil("the counters", () -> me.binding.numberReaded.getText().toString().equals("2"));
        me.binding.itemAnalysis.performClick();
        View screen = open(me.getActivity(), dataAnalysisActivity.class).getWindow().getDecorView();
        // The fields are joined in this order: days, articles read, ideas, picker, time and
        // characters.
        assertEquals("1 2篇 1条想法 0条 5分钟 6000字", String.join(" ", text(screen, R.id.days), text(screen, R.id.readed),
                text(screen, R.id.ideas), text(screen, R.id.picker), text(screen, R.id.time), text(screen, R.id.charNumber)));
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() throws Exception { // job 55
        aboutActivity about = fromMe(b -> b.itemAbout, aboutActivity.class);
        assertEquals("version 1.0.0", text(about.getWindow().getDecorView(), R.id.version));
        // The check shows a progress dialog, which must close once the up-to-date toast appears.
        about.findViewById(R.id.checkUpdate).performClick();
        Dialog progress = dialog();
        idleUntil("the answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }

    @Test
    public void aboutOffersANewerBuildFromTheStore() throws Exception { // job 55, newer build on the server
        aboutActivity about = fromMe(b -> b.itemAbout, aboutActivity.class);
        // A version code of -1 is below any build the server can report, so the check offers an
        // update instead of the up-to-date toast.
        about.packageInfo.versionCode = -1;
        about.findViewById(R.id.checkUpdate).performClick();
        Dialog progress = dialog();
        // The offer is a separate dialog, so the wait ends when the latest dialog is no longer the
        // progress one.
        idleUntil("the offer", () -> ShadowDialog.getLatestDialog() != progress);
        assertFalse(progress.isShowing());
        assertTrue(shows(dialog().getWindow().getDecorView(), "version1.0.0"));
        // The offer's negative button opens the store page for the app's package.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("market://details?id=com.elderex.reader", shadowOf(about).getNextStartedActivity().getDataString());
    }
}

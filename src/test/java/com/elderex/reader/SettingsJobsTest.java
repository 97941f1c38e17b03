/*
 * Exercises settingActivity, built before each test with no extras. Each test clicks rows found by
 * their visible label and presses buttons of the dialog a row opens. Results are read back from
 * MMKV, the clipboard, the latest toast and the dialogs Robolectric records. The calls go in
 * order: clickRow opens a dialog, dialog checks that the latest one is showing, and press idles
 * the main looper so the button's effect is complete before any assertion.
 */
package com.elderex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.elderex.reader.setting.settingActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 81-86: the settings screen's switches, guide reset, contact, account deletion and update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends JobTest {
    /**
     * Kept so a test can take the activity through pause, stop and destroy itself.
     */
    ActivityController<settingActivity> controller;
    settingActivity activity;

    @Before
    public void setUp() throws Exception {
        startServer();
        // As the Me page's settings button starts it: no extras.
        controller = Robolectric.buildActivity(settingActivity.class).setup();
        activity = controller.get();
    }

    /** Clicks the settings row (the clickable line) that shows this label. */
    void clickRow(String label) {
        // Fails if no view shows the label or if its parent has no click listener to run.
        assertTrue(label, clickParentOf(activity.getWindow().getDecorView(), label));
    }

    static boolean clickParentOf(View root, String label) {
        if (root instanceof android.widget.TextView && label.equals(((android.widget.TextView) root).getText().toString())) {
            // The label's parent is the clickable row. performClick returns true only when a click
            // listener was called.
            return ((View) root.getParent()).performClick();
        }
        // Searches depth first and stops at the first match, so a repeated label clicks only its
        // first occurrence in view order.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (clickParentOf(((android.view.ViewGroup) root).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing, and the cast fails if it is not an AlertDialog.
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /** Presses a button of the dialog on top; the dialog hands the press on through the main looper. */
    void press(int which) {
        dialog().getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    String clip() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void switchesAreSavedWhenLeaving() { // jobs 81, 82
        Switch autoPlay = activity.findViewById(R.id.switch_auto_music);
        Switch useFont = activity.findViewById(R.id.switch_font);
        // Read with a fallback of true before anything changes, giving the state the switches must
        // start in.
        boolean wasAutoPlay = MMKV.defaultMMKV().decodeBool("auto_play", true);
        boolean wasFont = MMKV.defaultMMKV().decodeBool("useFont", true);
        assertEquals(wasAutoPlay, autoPlay.isChecked());
        assertEquals(wasFont, useFont.isChecked());
        clickRow("打开音乐页时自动播放");
        clickRow("使用应用字体");
        assertEquals(!wasAutoPlay, autoPlay.isChecked());
        assertEquals(!wasFont, useFont.isChecked());
        // The values are stored only on leaving, so the activity goes through its whole shutdown
        // before MMKV is read.
        controller.pause().stop().destroy();
        // Using the old value as the fallback makes a key that was never written fail the
        // assertion.
        assertEquals(!wasAutoPlay, MMKV.defaultMMKV().decodeBool("auto_play", wasAutoPlay));
        assertEquals(!wasFont, MMKV.defaultMMKV().decodeBool("useFont", wasFont));
    }

    @Test
    public void showGuideAgain() { // job 83
        MMKV.defaultMMKV().encode("wellcome", false);
        clickRow("重置引导");
        // Cancelling leaves the flag false; only the positive button sets it.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(MMKV.defaultMMKV().decodeBool("wellcome", false));
        clickRow("重置引导");
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(MMKV.defaultMMKV().decodeBool("wellcome", false));
        assertEquals(activity.getString(R.string.redue_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactUsCopiesEachContact() { // job 84
        clickRow("联系我们");
        // Each of the three buttons copies a different contact to the clipboard.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("100000001", clip());
        assertEquals(activity.getString(R.string.text_copy_success), ShadowToast.getTextOfLatestToast());
        clickRow("联系我们");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("support@reader.example", clip());
        clickRow("联系我们");
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("示例作者", clip());
    }

    @Test
    public void deleteAccountNeedsLoginThenCopiesIdAndEmail() { // job 85
        // "A" is the logged-out uid, the value signIn stores for null.
        MMKV.defaultMMKV().encode("uid", "A");
        int dialogs = ShadowDialog.getShownDialogs().size();
        clickRow("注销账号");
        assertEquals(activity.getString(R.string.has_not_login), ShadowToast.getTextOfLatestToast());
        // An unchanged shown-dialog count proves the row opened no dialog while logged out.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        String uid = AuthorPostJobsTest.login();
        clickRow("注销账号");
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button copies the signed-in user's id.
        assertEquals(uid, clip());
        clickRow("注销账号");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("support@reader.example", clip());
    }

    @Test
    public void checkUpdateWithNoNewerBuild() throws Exception { // job 86
        clickRow("检查更新");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The progress dialog shown on the click is dismissed once the answer arrives.
        idleUntil("update answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
    }

    @Test
    public void checkUpdateWithNewerBuildOffersIt() throws Exception { // job 86, newer build on the server
        // A versionCode of -1 makes the installed build count as older than the server's, so an
        // update is offered.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = -1;
        clickRow("检查更新");
        Dialog progress = ShadowDialog.getLatestDialog();
        // Waits until a new dialog replaces the progress dialog as the latest.
        idleUntil("update dialog", () -> ShadowDialog.getLatestDialog() != progress);
        assertFalse(progress.isShowing());
        AlertDialog offer = dialog();
        assertTrue(shows(offer.getWindow().getDecorView(), "version1.0.0"));
    }
}

/*
 * Drives the four share screens under Robolectric on a tall phone-sized screen. Each test starts a
 * screen with its content in the intent extras, checks the text and that the controls fit in the
 * window, picks a colour chip, then saves the card and, for two of the screens, shares it. Saving
 * and sharing are checked through Robolectric's content resolver. galleryEntry fixes the id that
 * the next MediaStore insert gets and captures what is written to it, so every save or share needs
 * its own galleryEntry call first. drawnOffMain is installed before saving, so a draw of the card
 * on any other thread during the save or share is caught.
 */
package com.elderex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.elderex.reader.entity.article;
import com.elderex.reader.entity.oneword;
import com.elderex.reader.json.comment;
import com.elderex.reader.share.shareArticleActivity;
import com.elderex.reader.share.shareIdeasActivity;
import com.elderex.reader.share.shareMusicActivity;
import com.elderex.reader.share.shareOnewordActivity;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 87: the four share cards: colour chips, saving the card to the gallery, sharing it as an image. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShareJobsTest extends JobTest {
    /**
     * Toast text that every save must end with; saveAndWait compares the latest toast against it
     * exactly.
     */
    static final String SAVED = "已保存到相册";
    /**
     * Last MediaStore id handed out by galleryEntry. It is reset in setUp, so a test's first
     * gallery entry is id 1 and its second is id 2.
     */
    static int entries;

    @Before
    public void setUp() throws Exception {
        // The server is started before each test; the idea and music cards get image URLs that
        // point at the address in the reader.server property.
        startServer();
        entries = 0;
    }

    /**
     * Copies the extras into an explicit intent for the screen and returns the activity after
     * setup() and visible().
     */
    static <T extends Activity> T start(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Clicks a button and waits until the card saved on the worker thread is announced. */
    static void saveAndWait(Activity activity, int button) throws InterruptedException {
        // Clears earlier toasts, so the wait below can only end on a toast raised by this click.
        ShadowToast.reset();
        // Registered before the click, so the insert made by the save writes into this stream.
        ByteArrayOutputStream gallery = galleryEntry(activity);
        activity.findViewById(button).performClick();
        // The save finishes on a worker thread, so the test waits for a toast instead of asserting
        // right after the click.
        idleUntil("saved card", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        assertPng(gallery);
    }

    /** The gallery's next image entry: the bytes written to the entry MediaStore hands out next. */
    static ByteArrayOutputStream galleryEntry(Activity activity) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example: in a fresh test the first call uses id 1, so the save's insert returns
        // EXTERNAL_CONTENT_URI with /1 appended, which is the URI registered just below.
        int id = ++entries;
        // Robolectric gives this id to the next insert, which makes the row URI predictable.
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(id);
        // Any openOutputStream on that URI then writes into out, and assertPng reads it
        // afterwards.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), out);
        return out;
    }

    /** The card is as tall as its content: its chips and buttons lie inside the window. */
    static void assertInWindow(Activity activity, int... controls) {
        // The decor view's height is the bottom edge of the window in window coordinates.
        int bottom = activity.getWindow().getDecorView().getHeight();
        for (int id : controls) {
            View control = activity.findViewById(id);
            int[] at = new int[2];
            control.getLocationInWindow(at);
            // A control fails if it has zero height or reaches past the bottom. For example, a
            // control at y=800 with height 60 in an 840-pixel window ends at 860 and fails.
            assertTrue(control + " inside the window", control.getHeight() > 0 && at[1] + control.getHeight() <= bottom);
        }
    }

    /** Notes whether the card is drawn off the main thread; the saved image is drawn on the main thread. */
    static boolean[] drawnOffMain(Activity activity) {
        // A one-element array lets the anonymous drawable set a flag that the caller still holds.
        boolean[] offMain = {false};
        // A transparent foreground adds nothing visible, so the card's pixels are unchanged. Its
        // draw runs each time the card itself is drawn.
        activity.findViewById(R.id.cardView).setForeground(new ColorDrawable(Color.TRANSPARENT) {
            @Override
            public void draw(Canvas canvas) {
                // The |= keeps the flag true once any draw has run off the main thread, even if
                // later draws run on it.
                offMain[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        });
        return offMain;
    }

    static void assertPng(ByteArrayOutputStream written) {
        byte[] png = written.toByteArray();
        // A PNG starts with an 8-byte signature whose bytes 1 to 3 are 'P', 'N' and 'G'. Requiring
        // more than 8 bytes means image data followed the signature.
        assertTrue("a PNG was written", png.length > 8 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G');
    }

    /** Clicks the share button and returns the image the share sheet was given. */
    static Uri shareAndWait(Activity activity) throws InterruptedException {
        // Sharing also writes the card to the gallery, so a fresh entry is registered. After a
        // save in the same test this one is id 2.
        ByteArrayOutputStream gallery = galleryEntry(activity);
        activity.findViewById(R.id.button_share).performClick();
        // A holder array, because the polling lambda must store the intent it finds.
        Intent[] chooser = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps the first
        // non-null one it sees.
        idleUntil("share sheet", () -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertPng(gallery);
        // Callers check that this URI's scheme is content.
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void articleCardRecoloursSavesAndShares() throws Exception { // job 87, SH-A
        // Gson maps the JSON names onto the article's fields.
        article shown = new Gson().fromJson("{\"title\":\"雨后的旧书摊\",\"author\":\"林晚舟\",\"content\":\"巷口的旧书摊\"}", article.class);
        shareArticleActivity activity = start(shareArticleActivity.class, new Intent().putExtra("article", shown));
        // On this card the content view shows the article's title, not its content.
        assertEquals("雨后的旧书摊", activity.binding.content.getText().toString());
        assertInWindow(activity, R.id.chip_scroll, R.id.button_save, R.id.button_share);
        // With no chip picked the coloured background is hidden. Blue shows it and turns the text
        // white, and white then turns the text black.
        assertEquals(View.INVISIBLE, activity.binding.background.getVisibility());
        activity.findViewById(R.id.blue).performClick();
        assertEquals(View.VISIBLE, activity.binding.background.getVisibility());
        assertEquals(Color.WHITE, activity.binding.articleContent.getCurrentTextColor());
        activity.findViewById(R.id.white).performClick();
        assertEquals(Color.BLACK, activity.binding.articleContent.getCurrentTextColor());
        // Installed before saving, so draws for both the save and the share are recorded.
        boolean[] offMain = drawnOffMain(activity);
        saveAndWait(activity, R.id.button_save);
        Uri image = shareAndWait(activity);
        assertEquals("content", image.getScheme());
        assertFalse("card drawn off the main thread", offMain[0]);
    }

    @Test
    public void ideaCardRecoloursSavesAndShares() throws Exception { // job 87, SH-I
        // The avatar URL points at the address held in the reader.server property.
        comment idea = new Gson().fromJson("{\"content\":\"写得真好\",\"userName\":\"书友\",\"articleName\":\"《灯下》\","
                + "\"linkCommentContent\":\"灯光\",\"icon\":\"" + System.getProperty("reader.server") + "/img/u.png\"}", comment.class);
        shareIdeasActivity activity = start(shareIdeasActivity.class, new Intent().putExtra("comment", idea));
        assertEquals("写得真好", activity.binding.comment.getText().toString());
        // author2 shows the article name.
        assertEquals("《灯下》", activity.binding.author2.getText().toString());
        assertInWindow(activity, R.id.chip_scroll, R.id.button_save, R.id.button_share);
        activity.findViewById(R.id.red).performClick();
        assertEquals(View.VISIBLE, activity.binding.background.getVisibility());
        assertEquals(Color.WHITE, activity.binding.comment.getCurrentTextColor());
        boolean[] offMain = drawnOffMain(activity);
        saveAndWait(activity, R.id.button_save);
        assertEquals("content", shareAndWait(activity).getScheme());
        assertFalse("card drawn off the main thread", offMain[0]);
    }

    @Test
    public void onewordCardRecoloursAndSaves() throws Exception { // job 87, SH-O
        oneword quote = new oneword("@林晚舟", "", "雨停了，书还在。", "1", System.currentTimeMillis());
        shareOnewordActivity activity = start(shareOnewordActivity.class, new Intent().putExtra("oneword", quote));
        // This screen is read through findViewById rather than a binding field.
        assertEquals("雨停了，书还在。", ((TextView) activity.findViewById(R.id.content2)).getText().toString());
        // Only the chips and the share button are checked here; no button_save is checked on this
        // card.
        assertInWindow(activity, R.id.chip_scroll, R.id.button_share);
        activity.findViewById(R.id.apple).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.background).getVisibility());
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.author2)).getCurrentTextColor());
        // This card's share button saves it to the gallery.
        boolean[] offMain = drawnOffMain(activity);
        saveAndWait(activity, R.id.button_share);
        assertFalse("card drawn off the main thread", offMain[0]);
        // The back button finishes the screen.
        activity.findViewById(R.id.button_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicCardSaves() throws Exception { // job 87, SH-M
        // Extras are given one by one, and url is left empty.
        Intent extras = new Intent().putExtra("title", "晚风").putExtra("author", "乐队")
                .putExtra("pic", System.getProperty("reader.server") + "/img/song.png").putExtra("url", "");
        shareMusicActivity activity = start(shareMusicActivity.class, extras);
        assertEquals("晚风", activity.binding.title.getText().toString());
        assertEquals("乐队", activity.binding.author.getText().toString());
        boolean[] offMain = drawnOffMain(activity);
        saveAndWait(activity, R.id.button_save);
        assertFalse("card drawn off the main thread", offMain[0]);
        activity.findViewById(R.id.button_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

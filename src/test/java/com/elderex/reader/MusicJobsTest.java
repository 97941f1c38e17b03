/*
 * Exercises the launcher's music tab under Robolectric. setUp gives every media source a fixed
 * length and resets PlaybackState, whose static history, index and started flag would otherwise
 * carry over from test to test. musicTab builds the screen and waits for the first song to play.
 * The tests then press the tab's buttons, seek bar and playlist sheet, and check the player, the
 * PlaybackState history (index 0 is the newest song) and the music_history rows LitePal stores.
 */
package com.elderex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.database.music;
import com.elderex.reader.database.music_history;
import com.elderex.reader.database.play_list;
import com.elderex.reader.share.shareMusicActivity;
import com.bumptech.glide.request.Request;
import com.tencent.mmkv.MMKV;

import app.music.MusicFragment;
import playback.PlaybackState;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest extends JobTest {
    /**
     * Length in milliseconds that every source reports; aFinishedSongIsFollowedByAnother idles
     * past it.
     */
    static final int SONG_MS = 60_000;

    @Before
    public void setUp() throws IOException {
        startServer();
        MMKV.defaultMMKV().encode("wellcome", false);
        // Robolectric's MediaPlayer plays any source for a minute; the play history lives for the process.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
        // All three are reset so each test starts with an empty history, at index 0, with nothing
        // started.
        PlaybackState.history.clear();
        PlaybackState.currentIndex = 0;
        PlaybackState.started = false;
    }

    /** The launcher with the music tab shown and its first song playing. */
    static MusicFragment musicTab() throws InterruptedException {
        articleActivity activity = Robolectric.buildActivity(articleActivity.class).setup().get();
        activity.showTab(1);
        MusicFragment tab = (MusicFragment) activity.fragments.get(2);
        // binding is checked for null first, because the wait may begin before the fragment's
        // views exist.
        idleUntil("a song playing", () -> tab.binding != null && tab.mediaPlayer.isPlaying());
        return tab;
    }

    static String title(MusicFragment tab) {
        return tab.binding.titleSong.getText().toString();
    }

    /** Waits until a song other than the given one plays. */
    static void waitForSongOtherThan(MusicFragment tab, String before) throws InterruptedException {
        // Requiring isPlaying as well means the wait ends only on a song that plays, not on a
        // title shown while it loads.
        idleUntil("another song", () -> tab.mediaPlayer.isPlaying() && !title(tab).equals(before));
    }

    @Test
    public void tabStartsARandomSongAndFetchesMore() throws Exception {
        MusicFragment tab = musicTab();
        // The play_list table holds 4 entries once the tab has started.
        assertEquals(4, LitePal.count("play_list"));
        // Newest first: exactly one song has been played, and the tab's title, its singer and the
        // in-memory history all name it.
        List<music_history> played = LitePal.order("time desc").find(music_history.class);
        assertEquals(1, played.size());
        assertEquals(played.get(0).getTitle(), title(tab));
        assertEquals(played.get(0).getSinger(), tab.binding.titleSonger.getText().toString());
        assertEquals(played.get(0).getTitle(), PlaybackState.history.get(0).getTitle());
        assertNotNull(tab.binding.cover.getDrawable());
        assertEquals(View.VISIBLE, tab.binding.buttonPlay.getVisibility());
        // Fewer than 60 songs stored: the server's batch is added to the queue.
        idleUntil("the server's songs", () -> LitePal.where("songID = ?", "9001").find(music.class).size() == 1);
    }

    @Test
    public void playPauseAndSeekWhilePausedResumes() throws Exception {
        MusicFragment tab = musicTab();
        // Pausing must clear both the player and the fragment's own isPlaying flag.
        tab.binding.buttonPlay.performClick();
        assertFalse(tab.mediaPlayer.isPlaying());
        assertFalse(tab.isPlaying);
        tab.binding.buttonPlay.performClick();
        assertTrue(tab.mediaPlayer.isPlaying());

        // The song is paused again so the seek below happens while paused.
        tab.binding.buttonPlay.performClick();
        SeekBar bar = tab.binding.seekBar;
        SeekBar.OnSeekBarChangeListener user = shadowOf(bar).getOnSeekBarChangeListener();
        // Start and stop tracking wrap setProgress as a user's drag would; 30000 is half of
        // SONG_MS, and position is compared in the same milliseconds.
        user.onStartTrackingTouch(bar);
        bar.setProgress(30_000);
        user.onStopTrackingTouch(bar);
        // Idling lets the seek and resume run; the position uses >= because playback may already
        // have moved past the seek point.
        ShadowLooper.idleMainLooper();
        assertTrue(tab.mediaPlayer.isPlaying());
        assertTrue(tab.mediaPlayer.getCurrentPosition() >= 30_000);
    }

    @Test
    public void previousAndNextWalkThePlayHistory() throws Exception {
        MusicFragment tab = musicTab();
        String first = title(tab);
        // At the newest entry "next" plays another random song, which heads the history.
        tab.binding.buttonNext.performClick();
        waitForSongOtherThan(tab, first);
        String second = title(tab);
        assertEquals(2, PlaybackState.history.size());
        assertEquals(second, PlaybackState.history.get(0).getTitle());

        // Going back from the newest entry plays the older one, the first song, at index 1.
        tab.binding.buttonPre.performClick();
        waitForSongOtherThan(tab, second);
        assertEquals(first, title(tab));
        assertEquals(1, PlaybackState.currentIndex);
        // Next from index 1 returns to the newer history entry instead of picking a new random
        // song.
        tab.binding.buttonNext.performClick();
        waitForSongOtherThan(tab, first);
        assertEquals(second, title(tab));
        // Replaying history entries adds none.
        assertEquals(2, LitePal.order("time desc").find(music_history.class).size());
    }

    @Test
    public void playlistSheetPlaysAndRemovesEntries() throws Exception {
        MusicFragment tab = musicTab();
        String first = title(tab);
        tab.binding.buttonNext.performClick();
        waitForSongOtherThan(tab, first);
        String second = title(tab);

        tab.binding.buttonMenu.performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        // The RecyclerView is laid out before counting, since its child views only exist after
        // layout.
        layOut(list);
        assertEquals(2, list.getChildCount());
        // Row 0 is the song playing (no controls); row 1 the older one.
        list.getChildAt(1).performClick();
        waitForSongOtherThan(tab, second);
        // Picking the older row plays the first song and moves the index to 1.
        assertEquals(first, title(tab));
        assertEquals(1, PlaybackState.currentIndex);

        layOut(list);
        // Row 0 now holds the second song, which is no longer playing; removing it leaves one
        // entry, and the current song's index drops from 1 to 0.
        list.getChildAt(0).findViewById(R.id.button_close).performClick();
        assertEquals(1, PlaybackState.history.size());
        assertEquals(first, PlaybackState.history.get(0).getTitle());
        assertEquals(0, PlaybackState.currentIndex);
    }

    @Test
    public void shareOpensTheSongCard() throws Exception {
        MusicFragment tab = musicTab();
        tab.getView().findViewById(R.id.button_share).performClick();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        // Sharing starts shareMusicActivity, checked by class name, and the card built from that
        // intent shows the playing song's title.
        assertEquals(shareMusicActivity.class.getName(), next.getComponent().getClassName());
        shareMusicActivity card = Robolectric.buildActivity(shareMusicActivity.class, next).setup().get();
        assertEquals(title(tab), card.binding.title.getText().toString());
    }

    @Test
    public void whileASongLoadsShareWaitsAndSeekIsIgnored() throws Exception {
        MusicFragment tab = musicTab();
        // Next is clicked without idling, so the next song is still loading when share and seek
        // are tried.
        tab.binding.buttonNext.performClick();
        // The snackbar comes and goes within one idle of the looper: the views added to the screen are kept.
        List<View> shown = new java.util.ArrayList<>();
        ((android.view.ViewGroup) tab.getActivity().findViewById(android.R.id.content)).setOnHierarchyChangeListener(
                new android.view.ViewGroup.OnHierarchyChangeListener() {
                    public void onChildViewAdded(View parent, View child) {
                        shown.add(child);
                    }

                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
        tab.getView().findViewById(R.id.button_share).performClick();
        // While the song loads, share starts no screen.
        assertEquals(null, shadowOf(tab.getActivity()).getNextStartedActivity());
        SeekBar bar = tab.binding.seekBar;
        SeekBar.OnSeekBarChangeListener user = shadowOf(bar).getOnSeekBarChangeListener();
        user.onStartTrackingTouch(bar);
        bar.setProgress(30_000);
        user.onStopTrackingTouch(bar);
        // The seek is ignored and does not start the player.
        assertFalse(tab.mediaPlayer.isPlaying());
        // The snackbar is shown and hidden within this idle, so it is searched for among the views
        // the listener recorded.
        ShadowLooper.idleMainLooper();
        assertTrue(shown.stream().anyMatch(view -> view.findViewById(com.google.android.material.R.id.snackbar_text) != null
                && text(view, com.google.android.material.R.id.snackbar_text).equals(tab.getString(R.string.getting_music_wait))));
    }

    @Test
    public void aFinishedSongIsFollowedByAnother() throws Exception {
        MusicFragment tab = musicTab();
        String first = title(tab);
        // Idling a second past SONG_MS lets the song finish; another song then plays and joins the
        // history, giving 2 entries.
        ShadowLooper.idleMainLooper(SONG_MS + 1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        waitForSongOtherThan(tab, first);
        assertEquals(2, PlaybackState.history.size());
    }

    @Test
    public void aCoverThatFailsAfterTheScreenIsGoneLeavesTheReleasedPlayerAlone() throws Exception {
        // The stored song's cover comes from a host that takes the connection and never answers: its load fails
        // on Glide's timeout, after the screen and its player are gone.
        try (ServerSocket coverHost = new ServerSocket(0)) {
            // The cover URL points at the socket, which the test never accepts from or answers, so
            // the load can only end in failure; the audio comes from the main server.
            new music("http://127.0.0.1:" + coverHost.getLocalPort() + "/cover.png", "Slow Cover",
                    System.getProperty("reader.server") + "/audio/slow.wav", "Someone", "8001").save();
            ActivityController<articleActivity> home = Robolectric.buildActivity(articleActivity.class).setup();
            home.get().showTab(1);
            MusicFragment tab = (MusicFragment) home.get().fragments.get(2);
            idleUntil("the stored song", () -> tab.binding != null && title(tab).equals("Slow Cover"));
            // Glide keeps its request on the view under this tag, and it must still be running
            // here so that its failure comes only after teardown.
            Request cover = (Request) tab.binding.cover.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            assertTrue(cover.isRunning());
            // As on a device, a released player refuses every call.
            shadowOf(tab.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            home.pause().stop().destroy();
            // The wait ends when Glide gives up on the cover; under EMULATE, a call reaching the
            // released player on that path would surface as an error.
            idleUntil("the cover to fail", () -> !cover.isRunning());
        }
    }
}

package playback;

import com.elderex.reader.database.music_history;

import java.util.ArrayList;
import java.util.List;

/**
 * The music tab's play history, which is also its playlist, and the index of the track playing.
 * The list lives for the process and is filled from the database once by PlaylistLoaderThread.
 * It is touched from the main thread and from the player threads, as the music classes do.
 */
public final class PlaybackState {
    /**
     * Final and static: the list is only cleared or appended to, never replaced, so adapters may
     * keep the reference.
     */
    public static final List<music_history> history = new ArrayList<>();

    // Index in history of the track playing (view type 1).
    public static int currentIndex = 0;
    // Set when the loader has been started.
    public static boolean started = false;

    /**
     * No bounds check; callers keep the index within history.
     */
    public static void setCurrentIndex(int index) {
        currentIndex = index;
    }
}

package playback;

import com.elderex.reader.database.music_history;

import java.util.ArrayList;
import java.util.List;

/**
 * The music tab's play history, which is also its playlist, and the index of the track playing.
 * The list is one list under the names its users give it; it lives for the process and is filled
 * from the database once by PlaylistLoaderThread. It is touched from the main thread and from the
 * player threads, as the music classes do.
 */
public final class PlaybackState {
    public static final List<music_history> history = new ArrayList<>();
    public static final List<music_history> historyList = history;
    public static final List<music_history> playlist = history;
    public static final List<music_history> items = history;

    // Index in history of the track playing (view type 1).
    public static int currentIndex = 0;
    // Set when the loader has been started.
    public static boolean started = false;

    public static void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public static void selectTrack(int index) {
        setCurrentIndex(index);
    }
}

package playback;

import android.os.Handler;
import android.os.Looper;

import com.elderex.reader.database.music_history;

import org.litepal.LitePal;

import java.util.List;

/**
 * Reads the stored play history, newest first, and appends it to PlaybackState.history on the
 * main thread, where the playlist adapter reads it. Rows already in the list (a track the player
 * saved meanwhile) are not added twice.
 */
public final class PlaylistLoaderThread extends Thread {

    @Override
    public void run() {
        // The database read runs on this thread, off the main thread.
        List<music_history> stored = LitePal.order("time desc").find(music_history.class);
        // The list is changed on the main thread only, where the adapter reads it.
        new Handler(Looper.getMainLooper()).post(() -> merge(stored));
    }

    public static void merge(List<music_history> stored) {
        List<music_history> history = PlaybackState.history;
        for (music_history row : stored) {
            boolean present = false;
            for (music_history item : history) {
                // Rows are matched by database id. Stored rows keep their newest-first order but
                // go after the entries already in the list.
                if (item.getId() == row.getId()) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                history.add(row);
            }
        }
    }
}

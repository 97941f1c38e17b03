/*
 * Prepares the media player on a background thread because prepare blocks. It then records the
 * song in history and posts UiTask action 5 to the handler; an IOException posts HandlerTask
 * action 12 instead. addToHistory works as a one-shot flag: false skips recording for this prepare
 * and is set back to true, so the next track is recorded.
 */
package app.music;

import com.elderex.reader.database.music_history;

import app.article.callbacks.UiTask;
import common.HandlerTask;
import playback.PlaybackState;

import java.io.IOException;

public final class PlayerPrepareThread extends Thread {
    public final MusicFragment player;

    public PlayerPrepareThread(MusicFragment player) {
        this.player = player;
    }

    @Override
    public final void run() {
        super.run();
        try {
            // Name, author and JSON are taken before prepare and before currentSong.delete is
            // called below.
            String name = player.currentSong.getName();
            String author = player.currentSong.getAuthor();
            String json =
                    player.jsonHelper.toJson(player.currentSong);
            player.mediaPlayer.prepare();
            // 新播放的歌曲记入播放历史首位
            if (player.addToHistory) {
                music_history item =
                        new music_history(name, author, json,
                                          System.currentTimeMillis());
                for (music_history existing : PlaybackState.history) {
                    existing.setViewtype(0);
                }
                // The new entry goes in at index 0 and becomes both the current entry and the only
                // highlighted one; a history of 4 entries becomes 5 with currentIndex 0.
                PlaybackState.currentIndex = 0;
                PlaybackState.history.add(0, item);
                item.setViewtype(1);
                item.save();
            } else {
                player.addToHistory = true;
            }
            player.currentSong.delete();
            player.handler.post(new UiTask(this, 5));
        } catch (IOException e) {
            player.handler.post(new HandlerTask(this, 12));
            e.printStackTrace();
        }
    }
}

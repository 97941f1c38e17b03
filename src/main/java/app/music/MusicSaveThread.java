/*
 * Splits a batch of music JSON records on the "￥￥" separator, parses each piece with the
 * fragment's jsonHelper and saves it. Empty pieces, such as the one after a trailing separator,
 * are skipped. Only when notify is set does it post UiResultTask action 9 to the fragment's
 * handler, after all records are saved.
 */
package app.music;

import com.elderex.reader.database.music;

public final class MusicSaveThread extends Thread {
    public final String data;
    public final MusicFragment player;
    public final boolean notify;

    public MusicSaveThread(MusicFragment player, String data, boolean notifyUi) {
        super();
        this.player = player;
        this.data = data;
        this.notify = notifyUi;
    }

    @Override
    public final void run() {
        super.run();
        // 分割原始音乐数据
        for (String json : this.data.split("￥￥")) {
            if (!json.isEmpty()) {
                music song;
                song = this.player.jsonHelper.fromJson(json, music.class);
                song.save();
            }
        }
        if (this.notify) {
            player.handler.post(new common.UiResultTask(this, 9));
            return;
        }
    }
}

/*
 * Turns the activity's saved response text into list rows on a background thread and then posts a
 * follow-up task to the activity's handler. Each non-empty piece is parsed with Gson as a favorite
 * and copied into a history row of view type 0. A heading row of view type 1 is added before it
 * when its day is not yet in dayMarkers. Because dayMarkers and items live on the activity, a day
 * already seen in an earlier run gets no second heading.
 */
package com.elderex.reader.user;

import com.elderex.reader.database.history;
import com.elderex.reader.json.favorite;

import app.article.callbacks.UiTask;
import dates.DateFormatUtils;
import com.google.gson.Gson;

/**
 * Runs off the main thread. It fills callback.activity.items and posts the follow-up to handler.
 */
public final class FavoriteLoadThread extends Thread {
    public final favoriteActivity.FavoriteListCallback callback;

    public FavoriteLoadThread(favoriteActivity.FavoriteListCallback favoriteListCallback) {
        this.callback = favoriteListCallback;
    }

    @Override
    public final void run() {
        super.run();
        // Entries are separated by "\uffe5\uffe5"; a header row is added before the first entry of each date.
        String[] split = this.callback.activity.responseText.split("\uffe5\uffe5");
        Gson gson = new Gson();
        for (String str : split) {
            if (!str.isEmpty()) {
                // A piece that is not valid JSON for favorite makes Gson throw, which ends run()
                // before any task is posted.
                favorite favorite = gson.fromJson(str, favorite.class);
                history history = new history(favorite.getTitle(), favorite.getArticleID(), favorite.getAuthor(), favorite.getTime_favorite());
                history.setImg(favorite.getImgUrl());
                // The day key is the formatted date with yearSuffix removed, so entries on the
                // same day share one key and one heading title.
                String day = DateFormatUtils.format(history.getTime(), DateFormatUtils.dayFormat).replace(this.callback.activity.yearSuffix, "");
                if (!this.callback.activity.dayMarkers.containsKey(day)) {
                    history heading = new history(day, "", "", 0L);
                    heading.setViewtype(1);
                    this.callback.activity.items.add(heading);
                    this.callback.activity.dayMarkers.put(day, 0);
                }
                history.setViewtype(0);
                this.callback.activity.items.add(history);
            }
        }
        // The handler gets task code 18 or 12, chosen only by how many pieces the split produced,
        // not by how many rows were added.
        if (split.length == 0) {
            this.callback.activity.handler.post(new common.UiResultTask(this.callback.activity, 18));
        } else {
            this.callback.activity.handler.post(new UiTask(this, 12));
        }
    }
}

package com.elderex.reader.user;

import com.elderex.reader.entity.author;
import com.elderex.reader.user.markAuthorActivity.AuthorListCallback;

import app.article.callbacks.UiTask;

import com.google.gson.Gson;

/**
 * Turns the "￥￥"-separated followed-author reply into a header row followed by author rows, then
 * posts the UI update.
 */
public final class AuthorParseThread extends Thread {
    public final AuthorListCallback owner;

    public AuthorParseThread(AuthorListCallback authorListCallback) {
        this.owner = authorListCallback;
    }

    @Override
    public final void run() {
        super.run();
        markAuthorActivity activity = owner.owner;
        // The whole list is reloaded on every request, so the old rows go first.
        activity.authors.clear();
        // The header row (viewtype 1) comes first; removeAuthor takes a list of one row as empty.
        activity.authors.add(new author(1));
        Gson gson = new Gson();
        for (String str : activity.response.split("￥￥")) {
            // Empty pieces and those without "name" are skipped, e.g. the empty piece before a
            // leading separator.
            if (!str.isEmpty() && str.contains("name")) {
                author item = gson.fromJson(str, author.class);
                // Parsed rows are forced to viewtype 0 so each takes one grid column.
                item.setViewtype(0);
                activity.authors.add(item);
            }
        }
        activity.handler.post(new UiTask(this, 17));
    }
}

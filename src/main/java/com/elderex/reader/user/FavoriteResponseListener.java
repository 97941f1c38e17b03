package com.elderex.reader.user;

import androidx.appcompat.widget.d1_2;

import com.elderex.reader.database.history;
import com.elderex.reader.entity.article;

import app.article.callbacks.f0_2;
import app.article.callbacks.y_2;

import f8.e0_2;

import java.io.IOException;

/**
 * The network result is handled here, and all UI work is posted to handler. A failure goes to
 * d1_2, and a body without "title" goes to y_2.
 */
public final class FavoriteResponseListener implements x5.a_2.f_2 {
    public final com.elderex.reader.user.FavoriteAdapter owner;
    public final history historyItem;

    public FavoriteResponseListener(com.elderex.reader.user.FavoriteAdapter favoriteadapter, history history) {
        this.owner = favoriteadapter;
        this.historyItem = history;
    }

    @Override
    public final void a(e0_2 response) throws IOException {
        this.owner.outer.responseText = response.j.A();
        // Any body containing "title" anywhere is parsed as an article.
        if (this.owner.outer.responseText.contains("title")) {
            article article = new g4.h_2().b(this.owner.outer.responseText, article.class);
            // The image comes from the list item, replacing whatever the response held.
            article.setImg_url(this.historyItem.getImg());
            this.owner.outer.handler.post(new f0_2(this, article, 1));
            return;
        }
        this.owner.outer.handler.post(new y_2(this, 13));
    }

    @Override
    public final void b(IOException iOException) {
        this.owner.outer.handler.post(new d1_2(this, 17));
    }
}

/*
 * Turns broadcasts into calls on one ArticleFragment, chosen by the integer "action" extra.
 */
package app.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.article.callbacks.ArticleState;

public final class ArticleReceiver extends BroadcastReceiver {
    public final ArticleFragment fragment;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents must carry extras. 9 requests the article again, 10 redisplays the one in
        // ArticleState, and any other value does nothing.
        switch (intent.getExtras().getInt("action")) {
            case 9:
                fragment.fetchArticle();
                break;
            case 10:
                fragment.article = ArticleState.currentArticle;
                fragment.showArticle();
                break;

        }
    }


    public ArticleReceiver(ArticleFragment fragment) {
        this.fragment = fragment;
    }
}

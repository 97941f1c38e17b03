package app.user.handlers;

import com.elderex.reader.user.favoriteActivity;

import ui.FavoriteArticleDialog;

// Listener for the article dialog, bound to the favorites activity.
public final class FavoriteListener implements FavoriteArticleDialog.DismissListener {

    /**
     * The activity is held but no dismiss handling is implemented here.
     */
    public final favoriteActivity activity;

    public FavoriteListener(favoriteActivity activity) {
        this.activity = activity;
    }
}

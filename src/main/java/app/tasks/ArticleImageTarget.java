package app.tasks;

import ui.DialogHolder;

/**
 * The one listener the welcome dialog's button is built with.
 */
public final class ArticleImageTarget implements DialogHolder.WelcomeDialogListener {
    public static final ArticleImageTarget INSTANCE = new ArticleImageTarget();
}

package app.tasks;

import ui.DialogHolder;

/**
 * The one listener the welcome dialog's button is built with.
 */
public final class WelcomeListener implements DialogHolder.WelcomeDialogListener {
    /**
     * Holds no state of its own, so one shared instance serves.
     */
    public static final WelcomeListener INSTANCE = new WelcomeListener();
}

package model;

/**
 * One row of bottomItemChooseDialog: the text shown and handed back when it is chosen.
 */
public class ChooseItem {
    /**
     * Plain public field with no checks; the dialog uses whatever it holds.
     */
    public String title;
}

package app.settings;

import ranges.SpanRangeMap;

/**
 * The shared per-range table behind ArticleState.settings: the comment
 * lists of the current article's underlines, keyed by the underline's range.
 */
public final class AppSettings extends SpanRangeMap<Object> {
    public static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }
}

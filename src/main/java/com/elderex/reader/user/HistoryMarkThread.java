package com.elderex.reader.user;

import com.elderex.reader.database.history;

import dates.DateFormatUtils;

import java.util.Iterator;

/**
 * daysWithFavorites only gains keys here: the dates of entries (view type 0) currently in items.
 */
public final class HistoryMarkThread extends Thread {
    public final favoriteActivity activity;
    public final int position;

    public HistoryMarkThread(favoriteActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        super.run();
        Iterator<history> entries = this.activity.items.iterator();
        boolean hasEntries = false;
        while (entries.hasNext()) {
            history entry = entries.next();
            if (entry.getViewtype() == 0) {
                this.activity.daysWithFavorites.put(DateFormatUtils.format(entry.getTime(), DateFormatUtils.dayFormat).replace(this.activity.yearSuffix, ""), 0);
                hasEntries = true;
            }
        }
        // Remove the first date header that no longer has any entries.
        Iterator<history> rows = this.activity.items.iterator();
        history emptyHeading = null;
        while (true) {
            if (!rows.hasNext()) {
                break;
            }
            history row = rows.next();
            if (row.getViewtype() == 1 && !this.activity.daysWithFavorites.containsKey(row.getTitle())) {
                // headingRemoved becomes true only when a header is actually removed.
                this.activity.headingRemoved = true;
                emptyHeading = row;
                break;
            }
        }
        // With no such header, emptyHeading is null and the list is left unchanged.
        this.activity.items.remove(emptyHeading);
        // hasEntries is false when no entry rows are left.
        this.activity.handler.post(new app.user.handlers.ListUpdateRunnable(this, this.position, hasEntries, 0));
    }
}

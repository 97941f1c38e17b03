package com.elderex.reader.user;

import com.elderex.reader.database.history;

import dates.DateFormatUtils;

import java.util.Iterator;

/**
 * readDays only gains keys here: the dates of entries (view type 0) currently in items.
 */
public final class HistoryMarkThread extends Thread {
    public final favoriteActivity activity;
    public final int position;

    public HistoryMarkThread(favoriteActivity favoriteactivity, int i) {
        this.activity = favoriteactivity;
        this.position = i;
    }

    @Override
    public final void run() {
        super.run();
        Iterator<history> it = this.activity.items.iterator();
        boolean hasEntries = false;
        while (it.hasNext()) {
            history next = it.next();
            if (next.getViewtype() == 0) {
                this.activity.readDays.put(DateFormatUtils.format(next.getTime(), DateFormatUtils.dayFormat).replace(this.activity.yearSuffix, ""), 0);
                hasEntries = true;
            }
        }
        // Remove the first date header that no longer has any entries.
        Iterator<history> it2 = this.activity.items.iterator();
        history history = null;
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            history next2 = it2.next();
            if (next2.getViewtype() == 1 && !this.activity.readDays.containsKey(next2.getTitle())) {
                // loaded becomes true only when a header is actually removed.
                this.activity.loaded = true;
                history = next2;
                break;
            }
        }
        // With no such header, history is null and the list is left unchanged.
        this.activity.items.remove(history);
        // hasEntries is false when no entry rows are left.
        this.activity.handler.post(new app.user.handlers.ListUpdateRunnable(this, this.position, hasEntries, 0));
    }
}

/*
 * Recomputes per-day state after a comment row is removed from the activity's ideas list, and
 * drops at most one heading left with no comments. It runs on its own thread and fills
 * daysWithIdeas from the remaining comment rows. It then removes the first heading whose day is
 * absent and posts IdeasRefreshRunnable with the position and whether any comment remains.
 */
package com.elderex.reader.user;

import com.elderex.reader.entity.idea;

import dates.DateFormatUtils;

import app.user.handlers.IdeasRefreshRunnable;

public final class IdeaRemover extends Thread {
    public final int position;
    public final ideasActivity activity;

    public IdeaRemover(ideasActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        super.run();
        boolean hasIdeas = false;
        // Collects the days that still contain comments; hasIdeas records whether any comment
        // remains.
        for (idea idea : this.activity.ideas) {
            if (idea.getViewtype() == 0) {
                // This is the same key CommentParser builds for headings, so it matches their
                // content.
                String day = DateFormatUtils.format(idea.getCommentTime(), DateFormatUtils.dayFormat).replace(this.activity.yearSuffix, "");
                this.activity.daysWithIdeas.put(day, 0);
                hasIdeas = true;
            }
        }
        idea emptyHeading = null;
        for (idea row : this.activity.ideas) {
            if (row.getViewtype() == 1 && !this.activity.daysWithIdeas.containsKey(row.getContent())) {
                this.activity.headingRemoved = true;
                emptyHeading = row;
                break;
            }
        }
        this.activity.ideas.remove(emptyHeading);
        this.activity.handler.post(new IdeasRefreshRunnable(this, this.position, hasIdeas));
    }
}

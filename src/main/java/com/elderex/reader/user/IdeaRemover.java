package com.elderex.reader.user;

import com.elderex.reader.entity.idea;

import dates.DateFormatUtils;

import app.user.handlers.IdeasRefreshRunnable;

/**
 * After a removal, finds one day heading that no longer has any comment and removes it.
 */
public final class IdeaRemover extends Thread {
    public final int position;
    public final ideasActivity activity;

    public IdeaRemover(ideasActivity ideasActivity, int i) {
        this.activity = ideasActivity;
        this.position = i;
    }

    @Override
    public final void run() {
        super.run();
        boolean isVisible = false;
        // Collects the days that still contain comments; isVisible records whether any comment
        // remains.
        for (idea idea : this.activity.ideas) {
            if (idea.getViewtype() == 0) {
                String day = DateFormatUtils.format(idea.getCommentTime(), DateFormatUtils.dayFormat).replace(this.activity.yearSuffix, "");
                this.activity.pendingPositions.put(day, 0);
                isVisible = true;
            }
        }
        idea idea2 = null;
        for (idea idea3 : this.activity.ideas) {
            if (idea3.getViewtype() == 1 && !this.activity.pendingPositions.containsKey(idea3.getContent())) {
                this.activity.refreshing = true;
                idea2 = idea3;
                break;
            }
        }
        // Only the first orphaned heading is removed; when there is none, a null remove leaves the
        // list unchanged.
        this.activity.ideas.remove(idea2);
        this.activity.handler.post(new IdeasRefreshRunnable(this, this.position, isVisible));
    }
}

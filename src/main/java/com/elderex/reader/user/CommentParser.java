/*
 * Parses a server response of comment records on a background thread and appends display rows to
 * the owning activity's ideas list. The response text is split on a two-character separator. Each
 * fragment holding commentID is read with Gson into a comment, and its fields are copied into a
 * new idea row. A day heading row is inserted whenever a comment's day is not yet in headingDays.
 * After every fragment is handled, a task is posted to the activity's handler.
 */
package com.elderex.reader.user;

import common.UiResultTask;

import com.elderex.reader.R;
import com.elderex.reader.entity.idea;
import com.elderex.reader.json.comment;

import dates.DateFormatUtils;

import common.HandlerTask;

import com.google.gson.Gson;

/**
 * The work happens in run on a new thread once start is called. It reads
 * owner.activity.responseText, so that field must already hold the response before start.
 */
public final class CommentParser extends Thread {

    /**
     * Supplies the activity whose response text, resources, handler, ideas list and headingDays
     * map are read and changed here.
     */
    public final ideasActivity.CommentsCallback owner;
    /**
     * View type given to comment rows; heading rows built below use 1.
     */
    public static final int typeComment = 0;

    public CommentParser(ideasActivity.CommentsCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        super.run();
        String response = this.owner.activity.responseText;
        // An empty or separator-free response still yields one fragment, which the check below
        // skips unless it holds commentID.
        String[] parts = response.split("\uffe5\uffe5");
        Gson gson = new Gson();
        for (String part : parts) {
            // Fragments without commentID, such as the empty piece produced by a leading
            // separator, add no row.
            if (!part.isEmpty() && part.contains("commentID")) {
                comment comment = gson.fromJson(part, comment.class);
                idea idea = new idea();
                idea.setCommentID(comment.getCommentID());
                idea.setArticleID(comment.getArticleID());
                idea.setContent(comment.getContent());
                idea.setCommentTime(comment.getCommentTime());
                idea.setIcon(comment.getIcon());
                idea.setIsPublic(comment.getIsPublic());
                idea.setLinkCommentContent(comment.getLinkCommentContent());
                idea.setNumber_comments(comment.getNumber_comments());
                idea.setViewtype(typeComment);
                idea.setNumber_like(comment.getNumber_like());
                idea.setUid(comment.getUid());
                // The parsed comment is kept on the row as well as the fields copied from it.
                idea.setComment(comment);
                idea.setUserName(comment.getUserName());
                idea.setLinkCommentID(comment.getLinkCommentID());
                StringBuilder sb = new StringBuilder();
                // Prefix rule: an underline gets the underline text plus the linked content; a
                // comment with no linked comment gets the comment text plus the article name; any
                // other linked comment gets the reply text plus the linked content.
                if (comment.isUnderline()) {
                    sb.append(this.owner.activity.getResources().getString(R.string.start_underline));
                    sb.append(comment.getLinkCommentContent());
                } else if (!comment.hasLinkComment()) {
                    sb.append(this.owner.activity.getResources().getString(R.string.start_comment));
                    sb.append(comment.getArticleName());
                } else {
                    sb.append(this.owner.activity.getResources().getString(R.string.start_replay));
                    sb.append(comment.getLinkCommentContent());
                }
                idea.setExtra_info(sb.toString());
                // Age of the comment in milliseconds. abs keeps it positive if the comment time is
                // ahead of the device clock. 86400000 is the number of milliseconds in a day, so
                // an age of 90,000,000 gives days = 1.
                long abs = Math.abs(System.currentTimeMillis() - comment.getCommentTime());
                int days = (int) (abs / 86400000);
                int hours = DateFormatUtils.hours(abs);
                int minutes = DateFormatUtils.minutes(abs);
                int seconds = DateFormatUtils.seconds(abs);
                // The first non-zero unit wins. An age of a day or more shows the full date and
                // time. Otherwise the hour, minute or second count is formatted into its resource
                // string. An age with all four units zero shows the just-now text.
                String time = days != 0 ? DateFormatUtils.formatDate(comment.getCommentTime()) + " " + DateFormatUtils.format(comment.getCommentTime(), DateFormatUtils.timeFormat)
                        : hours != 0 ? String.format(this.owner.activity.getResources().getString(R.string.dur_hour), Integer.valueOf(hours))
                        : minutes != 0 ? String.format(this.owner.activity.getResources().getString(R.string.dur_min), Integer.valueOf(minutes))
                        : seconds != 0 ? String.format(this.owner.activity.getResources().getString(R.string.dur_second), Integer.valueOf(seconds))
                        : this.owner.activity.getResources().getString(R.string.dur_just_now);
                idea.setTime(time);
                // Day key: the comment time in dayFormat with activity.yearSuffix removed.
                // IdeaRemover builds its keys the same way, so they can be matched against heading
                // contents.
                String day = DateFormatUtils.format(idea.getCommentTime(), DateFormatUtils.dayFormat).replace(this.owner.activity.yearSuffix, "");
                // A heading row (view type 1, content set to the day key) goes in just before the
                // first comment of a day not yet in headingDays. The map serves as a set of days
                // that already have a heading.
                if (!this.owner.activity.headingDays.containsKey(day)) {
                    idea heading = new idea();
                    heading.setViewtype(1);
                    heading.setContent(day);
                    this.owner.activity.ideas.add(heading);
                    this.owner.activity.headingDays.put(day, Integer.valueOf(typeComment));
                }
                this.owner.activity.ideas.add(idea);
            }
        }
        if (parts.length != 0) {
            this.owner.activity.handler.post(new HandlerTask(this, 18));
        } else {
            this.owner.activity.handler.post(new UiResultTask(this.owner.activity, 20));
        }
    }
}

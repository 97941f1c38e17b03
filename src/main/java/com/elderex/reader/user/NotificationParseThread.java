/*
 * Runs off the main thread to turn the notify screen's last reply into notification items. The
 * text is split on "￥￥", and each segment that mentions a comment is parsed with Gson. Each parsed
 * item gets an action label and a relative or absolute time text, then is appended to the
 * activity's notifications list. When parsing is done, it posts one of two UI tasks through the
 * activity's handler.
 */
package com.elderex.reader.user;

import android.content.res.Resources;

import common.UiStateTask;

import com.elderex.reader.R;
import com.elderex.reader.entity.notification;
import com.elderex.reader.user.notifyActivity.NotificationListCallback;

import app.article.callbacks.UiTask;

import com.google.gson.Gson;

import dates.DateFormatUtils;

public final class NotificationParseThread extends Thread{
    public final NotificationListCallback owner;

    public NotificationParseThread(NotificationListCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        Resources resources;
        int actionTextId;
        super.run();

        // String.split drops trailing empty strings, so a reply made only of separators gives
        // length 0, while an empty reply gives one empty element that the isEmpty check skips.
        String[] split = owner.activity.lastResponse.split("￥￥");
        Gson gson = new Gson();
        for (String str : split) {
            if (!str.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                // Segments without "commentID" are dropped without being parsed.
                if (str.contains("commentID")) {
                    notification item = gson.fromJson(str, notification.class);
                    // A like-comment type gets the like label; every other type gets the comment
                    // label.
                    if (item.getNotifyType() == notification.type_like_comment) {
                        resources = owner.activity.getResources();
                        actionTextId = R.string.like_your_ideas;
                    } else {
                        resources = owner.activity.getResources();
                        actionTextId = R.string.comment_to_you;
                    }
                    item.setAction_text(resources.getString(actionTextId));
                    // Math.abs makes a post time in the future read the same as one that far in
                    // the past.
                    long abs = Math.abs(System.currentTimeMillis() - item.getPostTime());
                    // 86400000 ms is one day; for example, 90,000,000 ms gives days 1, so the date
                    // branch below is taken.
                    int days = (int) (abs / 86400000L);
                    int hours = DateFormatUtils.hours(abs);
                    int minutes = DateFormatUtils.minutes(abs);
                    int seconds = DateFormatUtils.seconds(abs);
                    String timeText;
                    // The first nonzero unit wins: a day or more shows the full date and time,
                    // otherwise hours, then minutes, then seconds, and zero seconds shows the
                    // just-now text.
                    if (days != 0) {
                        sb.append(DateFormatUtils.formatDate(item.getPostTime()));
                        sb.append(" ");
                        sb.append(DateFormatUtils.format(item.getPostTime(), DateFormatUtils.timeFormat));
                        item.setTime(sb.toString());
                    } else if (hours != 0) {
                        item.setTime(String.format(owner.activity.getResources().getString(R.string.dur_hour), Integer.valueOf(hours)));
                    } else if (minutes != 0) {
                        item.setTime(String.format(owner.activity.getResources().getString(R.string.dur_min), Integer.valueOf(minutes)));
                    } else {
                        if (seconds != 0) {
                            timeText = String.format(owner.activity.getResources().getString(R.string.dur_second), Integer.valueOf(seconds));
                        } else {
                            timeText = owner.activity.getResources().getString(R.string.dur_just_now);
                        }
                        item.setTime(timeText);
                    }

                    owner.activity.notifications.add(item);
                }
            }
        }
        // Either way a UI task is posted; which one depends only on the split length, not on how
        // many items were added.
        if (split.length == 0) {
            notifyActivity activity = this.owner.activity;
            activity.handler.post(new UiStateTask(activity, 23));

        } else {
            this.owner.activity.handler.post(new UiTask(this, 20));
        }

    }

}

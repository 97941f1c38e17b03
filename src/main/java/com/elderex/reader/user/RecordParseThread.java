package com.elderex.reader.user;

import common.UiStateTask;

import com.elderex.reader.database.record_;
import com.elderex.reader.user.recordActivity.RecordListCallback;

import app.article.callbacks.UiTask;

import com.google.gson.Gson;

import dates.DateFormatUtils;

/**
 * Turns the "￥￥"-separated read-record reply into dated header rows followed by record rows, then
 * posts a UI update. The rows are added to the adapter's list on the main thread, each add posted
 * through the screen's handler ahead of the update.
 */
public final class RecordParseThread extends Thread {
    public final RecordListCallback owner;

    public RecordParseThread(RecordListCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        super.run();

        String[] split = owner.activity.lastResponse.split("￥￥");
        Gson gson = new Gson();
        for (String str : split) {
            if (!str.isEmpty()) {
                record_ record = gson.fromJson(str, record_.class);
                // The tag is the finish day with the current year label removed, so records from
                // this year show only month and day.
                String tag = DateFormatUtils.format(record.getFinish_time(), DateFormatUtils.dayFormat).replace(owner.activity.yearLabel, "");
                // headingDays tracks which day headers exist, so each day gets one header (viewtype
                // 1) before its first record.
                if (!owner.activity.headingDays.containsKey(tag)) {
                    record_ heading = new record_();
                    heading.setTitle(tag);
                    heading.setViewtype(1);
                    owner.activity.handler.post(() -> owner.activity.records.add(heading));
                    owner.activity.headingDays.put(tag, 0);
                }
                record.setViewtype(0);
                owner.activity.handler.post(() -> owner.activity.records.add(record));
            }
        }
        // Splitting "" gives one element, so this branch is not reached for an empty reply.
        if (split.length == 0) {

            recordActivity activity = this.owner.activity;
            activity.handler.post(new UiTask(activity, 21));

        } else {
            this.owner.activity.handler.post(new UiStateTask(this, 24));
        }
    }

}

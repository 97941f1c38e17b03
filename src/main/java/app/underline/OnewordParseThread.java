/*
 * Turns the quote reply held in the fragment's responseText into list entries on a background
 * thread. The text is split on the record separator, and each piece containing author is read by
 * Gson into a oneword, cleaned, labelled with a relative or absolute time and preceded by a date
 * header the first time its day appears. Every addition is posted to the fragment's handler, and a
 * final task is posted after them, so it runs only once this page's rows are all in items.
 */
package app.underline;

import common.UiStateTask;
import common.UiResultTask;

import com.elderex.reader.R;
import com.elderex.reader.entity.oneword;

import com.google.gson.Gson;

import dates.DateFormatUtils;

public final class OnewordParseThread extends Thread {
    public static final int NONE = 0;
    public final OnewordFragment.OnewordPageCallback holder;

    @Override
    public final void run() {
        super.run();
        //  这里执行解析事件
        String[] split = this.holder.fragment.responseText.split("￥￥");
        Gson gson = new Gson();
        for (String str : split) {
            // Pieces without author, empty ones included, are skipped.
            if (!str.isEmpty() && str.contains("author")) {
                oneword oneword = gson.fromJson(str, oneword.class);
                //  解析文本
                oneword.setContent(oneword.getContent().replace("\\\"", "\""));
                // An author that is the text null, or is empty, falls back to the record's source.
                if (oneword.getAuthor().equals("null") || oneword.getAuthor().isEmpty()) {
                    oneword.setAuthor(oneword.getSource());
                }
                // abs makes future times count the same as past ones. days counts whole 24-hour
                // spans: 90,000,000 ms gives 1, so the label is the full date and time. Under a
                // day, the first non-zero count of hours, minutes and seconds picks the label, and
                // all zero gives the just-now text.
                long abs = Math.abs(System.currentTimeMillis() - oneword.getTime());
                int days = (int) (abs / 86400000L);
                int hours = DateFormatUtils.hours(abs);
                int minutes = DateFormatUtils.minutes(abs);
                int seconds = DateFormatUtils.seconds(abs);
                //  获取时间
                if (days != 0) {
                    String time = DateFormatUtils.formatDate(oneword.getTime())+" "+DateFormatUtils.format(oneword.getTime(),DateFormatUtils.timeFormat);
                    oneword.setTime_str(time);
                } else if (hours != 0) {
                    oneword.setTime_str(String.format(this.holder.fragment.getResources().getString(R.string.dur_hour), hours));
                } else if (minutes != 0) {
                    oneword.setTime_str(String.format(this.holder.fragment.getResources().getString(R.string.dur_min), minutes));
                } else if (seconds != 0) {
                    oneword.setTime_str(String.format(this.holder.fragment.getResources().getString(R.string.dur_second), seconds));
                } else {
                    oneword.setTime_str(this.holder.fragment.getResources().getString(R.string.dur_just_now));
                }

                //  添加日期头部
                String key = DateFormatUtils.format(oneword.getTime(), DateFormatUtils.dayFormat);
                // The stripped key is both the header text and the seenDates key;
                // OnewordSyncThread strips yearText the same way when it matches headers to the
                // quotes that remain.
                key = key.replace(this.holder.fragment.yearText, "");
                // The key is stored before the header add is posted, so later quotes of the same
                // day, in this page or later ones, find it.
                if (!this.holder.fragment.seenDates.containsKey(key)) {//  只有未添加时才添加新的日期头部
                    oneword dateHeader = new oneword();
                    dateHeader.setViewtype(OnewordFragment.OnewordAdapter.TYPE_TITLE);
                    dateHeader.setContent(key);
                    this.holder.fragment.handler.post(() -> this.holder.fragment.items.add(dateHeader));
                    this.holder.fragment.seenDates.put(key, 0);
                }
                // The header is added before the item so each date group starts with its title
                // row. The adapter's list grows on the main thread, in order, before the update
                // posted below.
                this.holder.fragment.handler.post(() -> this.holder.fragment.items.add(oneword));
            }
        }
        // split yields zero pieces only when the text consists solely of separators; an empty text
        // still yields one piece. Otherwise UiResultTask with code 22 is queued behind all the
        // item additions.
        int length = split.length;
        if (length == OnewordParseThread.NONE) {
            this.holder.fragment.handler.post(new UiStateTask(this.holder.fragment, 21));
        } else {
            this.holder.fragment.handler.post(new UiResultTask(this, 22));
        }


    }

    public OnewordParseThread(OnewordFragment.OnewordPageCallback holder) {

        this.holder = holder;
    }
}

/*
 * Turns the underline reply held in the fragment's responseText into list entries on a background
 * thread. Each piece containing lineID is read by Gson into an item, given a relative or absolute
 * time label and preceded by a date header the first time its day appears. Every addition is
 * posted to the fragment's handler, and the final task is posted after them, so it runs only once
 * this page's rows are all in items.
 */
package app.underline;

import common.UiStateTask;

import com.elderex.reader.R;
import com.elderex.reader.user.myPicker.item;

import app.article.callbacks.UiTask;

import com.google.gson.Gson;

import dates.DateFormatUtils;

public final class LineParseThread extends Thread {
    public static final int NONE = 0;
    public final UnderlineFragment.UnderlinePageCallback holder;

    @Override
    public final void run() {
        super.run();
        //  这里执行解析事件
        String[] split = holder.fragment.responseText.split("￥￥");
        Gson gson = new Gson();
        for (String str : split) {
            if (!str.isEmpty() && str.contains("lineID")) {
                //  解析划线
                item myLineListItem = gson.fromJson(str, item.class);
                // days counts whole 24-hour spans: 90,000,000 ms gives 1, so the label is the full
                // date and time. Under a day, the first non-zero count of hours, minutes and
                // seconds picks the label, and all zero gives the just-now text.
                long abs = Math.abs(System.currentTimeMillis() - myLineListItem.getMarkTime());
                int days = (int) (abs / 86400000L);
                int hours = DateFormatUtils.hours(abs);
                int minutes = DateFormatUtils.minutes(abs);
                int seconds = DateFormatUtils.seconds(abs);
                if (days != 0) {
                    //  日期
                    String format = DateFormatUtils.formatDate(myLineListItem.getMarkTime()) + " " + DateFormatUtils.format(myLineListItem.getMarkTime(), DateFormatUtils.timeFormat);
                    myLineListItem.setTime(format);
                } else if (hours != 0) {
                    myLineListItem.setTime(String.format(holder.fragment.getResources().getString(R.string.dur_hour), hours));
                } else if (minutes != 0) {
                    myLineListItem.setTime(String.format(holder.fragment.getResources().getString(R.string.dur_min), minutes));
                } else if (seconds != 0) {
                    myLineListItem.setTime(String.format(holder.fragment.getResources().getString(R.string.dur_second), seconds));
                } else {
                    myLineListItem.setTime(holder.fragment.getResources().getString(R.string.dur_just_now));
                }
                //  日期分组
                String key = DateFormatUtils.format(myLineListItem.getMarkTime(), DateFormatUtils.dayFormat);
                // The stripped key is both the header text and the indexMap key, so both must use
                // the same form.
                key = key.replace(holder.fragment.yearPrefix, "");
                // indexMap is filled before the header add is posted, so later lines of the same
                // day, in this page or in later ones, find the key and get no second header.
                if (!holder.fragment.indexMap.containsKey(key)) {
                    //  该日期第一次出现
                    item dateHeader = new item();
                    dateHeader.setViewtype(UnderlineFragment.UnderlineAdapter.VIEW_TYPE_TITLE);
                    dateHeader.setContent(key);
                    holder.fragment.handler.post(() -> holder.fragment.items.add(dateHeader));
                    holder.fragment.indexMap.put(key, 0);//  添加日期头部
                }
                // The adapter's list grows on the main thread, in order, before the update posted
                // below.
                holder.fragment.handler.post(() -> holder.fragment.items.add(myLineListItem));
            }
        }
        // split yields zero pieces only when the text consists solely of separators; an empty text
        // still yields one empty piece.
        int length = split.length;
        if (length == LineParseThread.NONE) {
            this.holder.fragment.handler.post(new UiStateTask(this.holder.fragment, 22));
        } else {
            this.holder.fragment.handler.post(new UiTask(this, 19));
        }
    }

    public LineParseThread(UnderlineFragment.UnderlinePageCallback holder) {

        this.holder = holder;
    }
}

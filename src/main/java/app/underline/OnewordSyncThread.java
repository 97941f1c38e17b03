package app.underline;

import com.elderex.reader.entity.oneword;

import dates.DateFormatUtils;

public final class OnewordSyncThread extends Thread {
    public final int position;
    public final OnewordFragment fragment;

    @Override
    public final void run() {
        super.run();
        //  判断列表中是否还有语句
        boolean hasHeader = false;
        // Collects the dates that still have quotes after the delete, keyed like the header text.
        for (oneword oneword : fragment.items) {//  记录剩余语句所在的日期
            if (oneword.getViewtype() == OnewordFragment.OnewordAdapter.TYPE_ONEWORD) {
                String key = DateFormatUtils.format(oneword.getTime(), DateFormatUtils.dayFormat);
                key = key.replace(this.fragment.yearText, "");
                fragment.seenLines.put(key, 0);
                hasHeader = true;
            }
        }
        //  遍历列表，查找已没有语句的日期头部
        oneword item = null;
        // Stops at the first empty header; one delete can empty at most one date group.
        for (oneword onewordItem : this.fragment.items) {
            if (onewordItem.getViewtype() == OnewordFragment.OnewordAdapter.TYPE_TITLE) {//  日期头部
                //  判断该头部的日期是否存在于seenLines中
                if (!this.fragment.seenLines.containsKey(onewordItem.getContent())) {//  不包含
                    this.fragment.hasUnsynced = true;
                    item = onewordItem;
                    break;
                }
            }
        }

        // item stays null when no header became empty, and removing null then leaves the list
        // unchanged. The adapter's list changes on the main thread, before the update posted next.
        final oneword emptyHeader = item;
        this.fragment.handler.post(() -> this.fragment.items.remove(emptyHeader));
        this.fragment.handler.post(new UpdateListRunnable(
                this,
                this.position,
                hasHeader
        ));
    }

    public OnewordSyncThread(OnewordFragment holder, int position) {

        this.fragment = holder;
        this.position = position;
    }
}

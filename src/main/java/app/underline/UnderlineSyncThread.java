/*
 * Runs after a deletion. It rebuilds the set of day keys and removes the first date title that no
 * longer has any underline under it. The thread works off the main thread over fragment.items and
 * existingKeys, which deleteItem has just edited and cleared. It then posts two tasks to the
 * fragment's handler: the title removal, and a ListUpdateRunnable given the deleted position and
 * whether any underline remains.
 */
package app.underline;

import android.os.Handler;

import com.elderex.reader.user.myPicker.item;

import dates.DateFormatUtils;

import app.user.handlers.ListUpdateRunnable;

public final class UnderlineSyncThread extends Thread {

    public final UnderlineFragment fragment;
    public final int position;

    public UnderlineSyncThread(UnderlineFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        super.run();
        // This stays false when only titles or footer rows are left, for example after the last
        // underline is deleted.
        boolean hasNormalItem = false;
        item itemTitleToRemove = null;
        // 遍历列表进行操作
        for (item Underline : fragment.items) {
            if (Underline.getViewtype() == UnderlineFragment.UnderlineAdapter.VIEW_TYPE_ITEM) {
                hasNormalItem = true;
                // A title counts as used only when its content equals this day string with the
                // current-year prefix removed.
                final String timeBar = DateFormatUtils.format(Underline.getMarkTime(), DateFormatUtils.dayFormat)
                        .replace(fragment.yearPrefix, "");
                fragment.existingKeys.put(timeBar, 0);
            }
        }
        for (item Underline : fragment.items) {
            if (Underline.getViewtype() == UnderlineFragment.UnderlineAdapter.VIEW_TYPE_TITLE) {
                // The loop breaks at the first orphan, so at most one title is removed per run,
                // and needsReload is set only in that case.
                if (!fragment.existingKeys.containsKey(Underline.getContent())) {
                    fragment.needsReload = true;
                    itemTitleToRemove = Underline;
                    break;
                }
            }
        }
        // When no orphaned title is found this removes null, which leaves the list unchanged. The
        // adapter's list changes on the main thread, before the update posted next.
        final item emptyTitle = itemTitleToRemove;
        Handler handler = fragment.handler;
        handler.post(() -> fragment.items.remove(emptyTitle));
        handler.post(new ListUpdateRunnable(this, position, hasNormalItem, 1));
    }
}

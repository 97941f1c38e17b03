/*
 * Runs on the main thread after OnewordSyncThread's removal post, telling the adapter about the
 * deleted quote and showing the empty layout when no quote remains.
 */
package app.underline;

import android.view.View;

public final class UpdateListRunnable implements Runnable {
    public final OnewordSyncThread thread;
    public final int position;
    public final boolean hasHeader;

    @Override
    public final void run() {
        // A removed header shifts positions by a second row, so a single-item notify would
        // misplace rows and the whole list is refreshed instead.
        if (thread.fragment.hasUnsynced) {
            thread.fragment.adapter.notifyDataSetChanged();//  移除了空的日期头部，全局刷新防止出错

        } else {
            thread.fragment.adapter.notifyItemRemoved(position);//  移除旧的数据
            // Rebinds from the removed position onward, so the positions captured by later rows'
            // listeners are updated.
            thread.fragment.adapter.notifyItemRangeChanged(position, thread.fragment.items.size());
        }
        // hasHeader is false when the sync thread found no quote rows at all.
        if (!hasHeader) {//  列表中已没有语句
            //  显示空布局
            thread.fragment.binding.refreshLayout.setVisibility(View.INVISIBLE);
            thread.fragment.binding.layoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    public UpdateListRunnable( OnewordSyncThread onewordSyncThread, int position, boolean hasHeader) {
        //    属性赋值
        this.thread = onewordSyncThread;
        this.position = position;
        this.hasHeader = hasHeader;
    }
}

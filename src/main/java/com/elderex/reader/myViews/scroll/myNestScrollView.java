/*
 * A NestedScrollView that reports each vertical scroll change to one optional ScrollListener, and
 * can move to a y offset either at once or animated. The listener comes from setListener or the
 * public field. onScrollChanged lets the parent update first, then passes the new and old y; x
 * changes are never reported.
 */
package com.elderex.reader.myViews.scroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 自定义的ScrollView 触发滑动监听
 */
public class myNestScrollView extends NestedScrollView {
    //滚动监听器
    public ScrollListener listener;

    public myNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListener getListener() {
        return listener;
    }

    /**
     * NestedScrollView 滑动后的回调
     */
    @Override
    public final void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        super.onScrollChanged(scrollX, scrollY, oldX, oldY);
        //抛出滑动事件
        if (listener != null) {
            listener.onScrollYChanged(scrollY, oldY);
        }
    }


    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Scrolls to y over the given duration in ms; 0 jumps without animation.
     */
    public void scrollToOffset(int y, int duration, boolean withNestedScrolling) {
        // x is always 0 here, so only the vertical position moves. A nonzero duration goes through
        // NestedScrollView's own smooth scroll.
        if (duration == 0) {
            scrollTo(0, y);
        } else {
            smoothScrollTo(0, y, duration);
        }
    }

    /**
     * 定义一个接口用于传递滑动事件
     */
    public interface ScrollListener {

        void onScrollYChanged(int newScrollY, int oldScrollY);
    }
}

/*
 * Runnable that scrolls the article to a computed offset and then shows the scroll indicator.
 */
package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

import screen.ScreenUtils;

public final class ScrollToPositionTask implements Runnable {
    public final articleActivity activity;
    public final float[] offsets;
    public final int top;

    public ScrollToPositionTask(articleActivity activity, float[] offsets, int top) {
        this.activity = activity;
        this.offsets = offsets;
        this.top = top;
    }

    @Override
    public final void run() {
        // The target is offsets[0] plus top, cut to int, minus 200 dp. For example, with 1200.5,
        // 300 and a density of 2: (int) 1500.5 = 1500, and 1500 − 400 = 1100.
        activity.binding.scrollview.scrollToOffset((int) (offsets[0] + top) - ScreenUtils.dpToPx(activity.context, 200.0f), 0, false);
        activity.binding.scrollIndicator.show();
    }
}

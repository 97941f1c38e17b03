package app.article.callbacks;

import com.elderex.reader.article.articleActivity;

import screen.ScreenUtils;

/**
 * Scrolls the article so a text position sits 200dp below the top of the view, then shows the
 * scroll indicator.
 */
public final class ScrollToPositionTask implements Runnable {
    public final articleActivity activity;
    public final float[] offsets;
    public final int top;

    public ScrollToPositionTask(articleActivity articleactivity, float[] offsets, int top) {
        this.activity = articleactivity;
        this.offsets = offsets;
        this.top = top;
    }

    @Override
    public final void run() {
        articleActivity articleactivity = this.activity;
        float[] offsets = this.offsets;
        int top = this.top;
        // Target = x offset + view top - 200dp; for example 900 + 300 - 600 px gives 600. Duration
        // 0 jumps without animation.
        articleactivity.binding.scrollview.scrollToOffset((int) (offsets[0] + top) - ScreenUtils.dpToPx(articleactivity.context, 200.0f), 0, false);
        articleactivity.binding.scrollIndicator.show();
    }
}

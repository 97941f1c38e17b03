package spring;

import com.elderex.reader.myViews.springbackLaytout.SpringBackAnimator;
import com.elderex.reader.myViews.springbackLaytout.SpringBackLayout;

/**
 * Ties a SpringBackAnimator to its layout: each vertical animation frame runs the layout's task,
 * which moves the content to the animated offset.
 */
public final class SpringBackBinder implements SpringBackAnimator.SpringBackCallback {
    /**
     * The layout moved by the animation, and its task run on each vertical frame.
     */
    public SpringBackLayout layout;
    public SpringBackLayout.SpringTask task;
}

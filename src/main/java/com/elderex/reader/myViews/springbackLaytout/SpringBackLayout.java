package com.elderex.reader.myViews.springbackLaytout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import spring.SpringSolver;

/**
 * A frame whose content can be pulled past its top or bottom edge with growing resistance and
 * springs back when let go. springOffset is the content's current vertical offset; SpringTask
 * moves the content to the animator's offset on every frame of the spring-back.
 */
public class SpringBackLayout extends FrameLayout {
    // The content moves by this share of the finger's travel once it is pulled past an edge
    private static final float RESISTANCE = 0.5f;

    /**
     * Kept in step with the animator, so a drag that interrupts the spring continues from where
     * the content is.
     */
    public float springOffset;
    private final SpringBackAnimator animator = new SpringBackAnimator(0);
    public final SpringTask task = new SpringTask();
    private final int touchSlop;
    private float lastY;
    private float downY;
    private boolean dragging;

    public SpringBackLayout(Context context) {
        this(context, null);
    }

    public SpringBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        animator.solver = new SpringSolver(1f, 0.4f);
        animator.axis = 2;
    }

    /**
     * Applies the animator's offset to the content and asks for the next frame until the spring
     * has come to rest.
     */
    public final class SpringTask implements Runnable {
        @Override
        public void run() {
            // Copying the animator's offset here lets a drag that starts mid-spring add to the
            // content's current position.
            springOffset = (float) animator.offsetY;
            View content = getChildAt(0);
            if (content != null) {
                content.setTranslationY(springOffset);
            }
        }
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // The loop ends on the first frame advance() returns false; nothing is posted after
            // that.
            if (animator.advance()) {
                task.run();
                postOnAnimation(this);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, so the slop is compared with the whole travel so
                // far.
                float dy = event.getY() - downY;
                // The pull starts only where the content itself cannot scroll further that way.
                if (Math.abs(dy) > touchSlop && !content.canScrollVertically(dy > 0 ? -1 : 1)) {
                    dragging = true;
                    animator.reset();
                    // Moves count from here, so the slop travel is not added to the offset.
                    lastY = event.getY();
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Offsets add up with no limit; a finger moving 40 px moves the content 20 px.
                springOffset += (event.getY() - lastY) * RESISTANCE;
                lastY = event.getY();
                content.setTranslationY(springOffset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture springs back as well, so the content is never left pulled.
                dragging = false;
                springBack();
                return true;
            default:
                return false;
        }
    }

    /**
     * Starts the spring from the current offset back to 0.
     */
    private void springBack() {
        // The spring starts at rest at the current offset: velocity 0 drops the finger's speed,
        // and lastTime starts the first step's time from now.
        animator.startY = springOffset;
        animator.offsetY = springOffset;
        animator.lastOffsetY = springOffset;
        animator.lastValue = springOffset;
        animator.targetY = 0;
        animator.velocity = 0;
        animator.targetReached = false;
        animator.idle = false;
        animator.lastTime = AnimationUtils.currentAnimationTimeMillis();
        postOnAnimation(frame);
    }
}

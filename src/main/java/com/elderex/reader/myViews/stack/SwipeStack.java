/*
 * A card stack that keeps at most STACK_SIZE adapter views as children, with the top card as the
 * last child. onLayout adds whatever cards are missing underneath and places them, shifting and
 * shrinking each one by its depth. A sideways move past the touch slop is taken over from the
 * card's children, and onTouchEvent drags the top card until release. On release the card either
 * springs back or flies off; onCardGone then removes it, advances currentViewIndex, tells the
 * listener and asks for a layout, which refills the stack. Data-set changes and a restored state
 * rebuild the cards from the new index.
 */
package com.elderex.reader.myViews.stack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * The card stack of the one-word tab. It shows up to STACK_SIZE adapter views on top of each
 * other; the top card can be dragged sideways and is swiped away once dragged past a third of the
 * width, otherwise it springs back. currentViewIndex is the adapter position of the top card: to
 * go back a card a caller lowers it and removes the views, and the next layout pass rebuilds the
 * stack from there. The listener is told of every card swiped away and of the stack running out.
 */
public class SwipeStack extends ViewGroup {
    /**
     * Caps the child count in onLayout and sets how much height measureCard leaves for the offset
     * cards below the top one.
     */
    private static final int STACK_SIZE = 3;
    /**
     * Fraction of the width a drag must exceed to count as a swipe; at a width of 1080 px that is
     * 360 px.
     */
    private static final float SWIPE_THRESHOLD = 1f / 3f;
    /**
     * Rotation reached by a drag of the full width, so a drag of half the width tilts the card 7.5
     * degrees; a card that is swiped away ends at this angle.
     */
    private static final float MAX_ROTATION = 15f;
    /**
     * Each level of depth shrinks a card by this step: depth 1 is drawn at 0.95 and depth 2 at
     * 0.90.
     */
    private static final float SCALE_STEP = 0.05f;
    private static final long ANIMATION_DURATION = 200L;

    /**
     * Public and writable so callers can move the stack; it always names the adapter position of
     * the top child.
     */
    public int currentViewIndex = 0;
    private Adapter adapter;
    private SwipeStackListener listener;
    private View topView;
    private final int touchSlop;
    /**
     * Twelve density-independent pixels, so 36 px at density 3; each level of depth moves a card
     * down by this amount.
     */
    private final int cardSpacing;
    private float downX;
    private float downY;
    /**
     * Set once the intercept sees a sideways move past the slop and cleared on up or cancel; while
     * it is set, onLayout leaves the top card's scale and translation alone.
     */
    private boolean dragging;
    /**
     * True only while a swipe-away animation runs; both touch handlers ignore events during that
     * time, but a spring-back does not set it.
     */
    private boolean animating;
    /**
     * Any change or invalidation of the adapter restarts the stack at position 0.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A new batch (fetched after the stack ran out) starts at its first card.
            currentViewIndex = 0;
            // removeAllViewsInLayout does not request a layout on its own, so requestLayout has to
            // follow for the cards to be rebuilt.
            removeAllViewsInLayout();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            currentViewIndex = 0;
            removeAllViewsInLayout();
            requestLayout();
        }
    };

    public SwipeStack(Context context) {
        this(context, null);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Clipping is turned off so that rotated and translated cards, and the shifted cards beneath,
     * are still drawn outside their bounds.
     */
    public SwipeStack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        cardSpacing = (int) (12 * context.getResources().getDisplayMetrics().density);
        setClipToPadding(false);
        setClipChildren(false);
    }

    public interface SwipeStackListener {
        default void onViewSwipedToLeft(int position) {
        }

        default void onViewSwipedToRight(int position) {
        }

        default void onStackEmpty() {
        }
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the adapter's views from its first item on.
     */
    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered so that its later changes no longer reset this stack.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        currentViewIndex = 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    /**
     * The adapter position of the top card.
     */
    public int getCurrentPosition() {
        return currentViewIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size of each spec as given, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            measureCard(getChildAt(i));
        }
    }

    /**
     * The width is exact; the height is capped at what remains after padding and room for the two
     * lower cards' offsets. For example, 1000 px with no padding and 36 px spacing leaves at most
     * 928 px.
     */
    private void measureCard(View card) {
        int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - cardSpacing * (STACK_SIZE - 1));
        card.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With no adapter or an empty one, the children are dropped and touches are ignored
        // because topView is null.
        if (adapter == null || adapter.isEmpty()) {
            removeAllViewsInLayout();
            topView = null;
            return;
        }
        // Cards below the top are added underneath, so the top card is the last child.
        for (int i = getChildCount(); i < STACK_SIZE && currentViewIndex + i < adapter.getCount(); i++) {
            // No convert view is passed, so the adapter builds a new view for each card.
            View card = adapter.getView(currentViewIndex + i, null, this);
            LayoutParams params = card.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // Index 0 puts the new card beneath the existing ones, and adding it in layout does
            // not trigger another layout pass.
            addViewInLayout(card, 0, params, true);
            // onMeasure ran before this child existed, so the card is measured here before it is
            // laid out.
            measureCard(card);
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View card = getChildAt(i);
            // Depth counts down from the bottom child: with three children, index 0 has depth 2
            // and index 2 (the top card) has depth 0.
            int depth = count - 1 - i;
            int left = getPaddingLeft();
            int top = getPaddingTop();
            card.layout(left, top, left + card.getMeasuredWidth(), top + card.getMeasuredHeight());
            // The top card keeps its place while it is dragged or swiped away.
            if (depth > 0 || (!dragging && !animating)) {
                card.setTranslationY(depth * cardSpacing);
                card.setScaleX(1f - depth * SCALE_STEP);
                card.setScaleY(1f - depth * SCALE_STEP);
            }
        }
        // topView stays null when no cards remain, which makes both touch handlers return false.
        topView = count > 0 ? getChildAt(count - 1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (topView == null || animating) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so that the card's own translation does not move
                // the reference point.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // A sideways move past the touch slop takes the gesture from the card's buttons.
                if (!dragging && Math.abs(event.getRawX() - downX) > touchSlop) {
                    dragging = true;
                }
                // Returning true redirects the rest of the gesture to onTouchEvent; moves that are
                // mainly vertical never start a drag.
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (topView == null || animating) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down that no child consumed arrives here and starts tracking directly.
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                topView.setTranslationX(dx);
                topView.setTranslationY(event.getRawY() - downY);
                // The tilt grows with the horizontal offset; the check guards against dividing by
                // zero before the view has a width.
                topView.setRotation(getWidth() == 0 ? 0 : MAX_ROTATION * dx / getWidth());
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                float dx = event.getRawX() - downX;
                // With a width of 1080 px, dx = -400 goes past 360 and swipes left, while dx = 300
                // springs back.
                if (Math.abs(dx) > getWidth() * SWIPE_THRESHOLD) {
                    swipeTopView(dx < 0);
                } else {
                    // Clearing the listener stops a leftover swipe listener from firing when the
                    // spring-back ends.
                    topView.animate().translationX(0).translationY(0).rotation(0).setDuration(ANIMATION_DURATION).setListener(null);
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * The card is held in a final local so that the end callback removes that exact view; it flies
     * one and a half widths sideways.
     */
    private void swipeTopView(final boolean toLeft) {
        final View card = topView;
        animating = true;
        float distance = getWidth() * 1.5f;
        card.animate()
                .translationX(toLeft ? -distance : distance)
                .rotation(toLeft ? -MAX_ROTATION : MAX_ROTATION)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A ViewPropertyAnimator keeps its listener for later animations, so it is
                        // cleared before the card is handed on.
                        card.animate().setListener(null);
                        onCardGone(card, toLeft);
                    }
                });
    }

    /**
     * The index moves forward before the callbacks, so during them getCurrentPosition already
     * returns the next card while position names the swiped one. With 5 items, swiping position 4
     * sets the index to 5, and onStackEmpty fires.
     */
    private void onCardGone(View card, boolean toLeft) {
        animating = false;
        // removeView also requests a layout, and topView stays null until that layout runs.
        removeView(card);
        topView = null;
        int position = currentViewIndex;
        currentViewIndex++;
        if (listener != null) {
            if (toLeft) {
                listener.onViewSwipedToLeft(position);
            } else {
                listener.onViewSwipedToRight(position);
            }
            if (adapter != null && currentViewIndex >= adapter.getCount()) {
                listener.onStackEmpty();
            }
        }
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the index is saved; the cards themselves are rebuilt from the adapter.
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putInt("currentViewIndex", currentViewIndex);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Existing cards are dropped so the next layout rebuilds the stack from the restored
            // position.
            currentViewIndex = bundle.getInt("currentViewIndex");
            super.onRestoreInstanceState(bundle.getParcelable("superState"));
            removeAllViewsInLayout();
            requestLayout();
        } else {
            super.onRestoreInstanceState(state);
        }
    }
}

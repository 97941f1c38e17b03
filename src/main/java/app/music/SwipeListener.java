package app.music;

import com.elderex.reader.myViews.stack.SwipeStack;

/**
 * Receives swipe events from the stack of cards in OnewordFragment.
 */
public final class SwipeListener implements SwipeStack.SwipeStackListener {
    public final OnewordFragment fragment;


    public SwipeListener(OnewordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStackEmpty() {
        // Every card was swiped away: a new batch is fetched.
        fragment.loadOneword();
    }
}

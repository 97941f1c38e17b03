package listeners;

import com.elderex.reader.article.articleActivity;
import com.elderex.reader.myViews.scroll.myNestScrollView;
import com.elderex.reader.share.shareArticleActivity;
import com.elderex.reader.share.shareOnewordActivity;
import com.elderex.reader.user.markAuthorActivity;
import com.elderex.reader.user.recordActivity;
import com.google.android.material.chip.ChipGroup;

import app.list.ListClearCallback;
import app.music.PersonFragment;
import app.underline.UnderlineFragment;

/**
 * One listener class for the person page's scroll, the share screens' colour chips and the
 * pull-to-refresh of three lists; kind picks the case and the type target is cast to.
 */
public final class ChipCheckListener implements myNestScrollView.ScrollListener, ChipGroup.OnCheckedChangeListener, ListClearCallback {
    public final Object target;
    public final int kind;

    public ChipCheckListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onScrollYChanged(int newScrollY, int oldScrollY) {
        switch (this.kind) {
            case 2: {
                // On the home screen the bottom bar hides while the person page scrolls down and
                // comes back when it scrolls up or reaches the top, as on the article page.
                PersonFragment fragment = (PersonFragment) this.target;
                // instanceof is also false when the fragment is detached and getActivity() is
                // null, so the scroll event is dropped then.
                if (!(fragment.getActivity() instanceof articleActivity)) {
                    return;
                }
                articleActivity activity = (articleActivity) fragment.getActivity();
                int scrollDelta = newScrollY - oldScrollY;
                // Upward moves count only past 10 px per event. For example, 200 to 185 (delta
                // -15) shows the bar, while 200 to 195 (-5) does not. Any downward move hides it,
                // and reaching 0 always shows it.
                if (newScrollY == 0 || scrollDelta < -10) {
                    // The flag keeps the animation from restarting on every scroll event in the
                    // same direction.
                    if (!activity.isBottomBarVisible) {
                        activity.animateBottomBar(true);
                    }
                } else if (scrollDelta > 0 && activity.isBottomBarVisible) {
                    activity.animateBottomBar(false);
                }
                break;
            }
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        switch (this.kind) {
            // checkedId is the chip's view id, or View.NO_ID when a single-selection group is left
            // with no chip checked.
            case 4:
                ((shareArticleActivity) this.target).updateColorScheme(checkedId);
                break;
            case 5:
                ((shareOnewordActivity) this.target).updateColorScheme(checkedId);
                break;
        }
    }

    @Override
    public final void clearAll() {
        // A pull reloads the list from the first page; the grouping maps are cleared with it.
        switch (this.kind) {
            case 6: {
                markAuthorActivity activity = (markAuthorActivity) this.target;
                // Cleared before loading so the fetched rows are not appended after the old ones.
                activity.authors.clear();
                activity.loadAuthors();
                break;
            }
            case 7: {
                UnderlineFragment fragment = (UnderlineFragment) this.target;
                // Paging state is reset before loadUnderlines runs, so the reload asks for page 0
                // again and no key from the old list counts as already present.
                fragment.page = 0;
                fragment.hasMore = true;
                fragment.indexMap.clear();
                fragment.existingKeys.clear();
                fragment.items.clear();
                fragment.loadUnderlines();
                break;
            }
            case 8: {
                recordActivity activity = (recordActivity) this.target;
                // Same order as the underline list: reset paging and the day headings, then clear
                // rows, then load.
                activity.page = 0;
                activity.hasMore = true;
                activity.headingDays.clear();
                activity.records.clear();
                activity.loadRecords();
                break;
            }
        }
    }
}

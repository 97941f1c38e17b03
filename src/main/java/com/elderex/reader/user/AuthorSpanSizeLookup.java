package com.elderex.reader.user;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span lookup of the followed-author grid: the header row (viewtype 1) spans the full row, every
 * author card 1.
 */
public final class AuthorSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final AuthorParseThread thread;
    public final int spanCount;

    public AuthorSpanSizeLookup(AuthorParseThread thread, int spanCount) {
        this.thread = thread;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        markAuthorActivity activity = thread.owner.owner;
        // An empty list answers 1 rather than reading a missing row.
        if (activity.authors.isEmpty()) {
            return 1;
        } else if (activity.authors.get(position).getViewtype() != 0) {
            return spanCount;
        } else {
            return 1;
        }
    }
}

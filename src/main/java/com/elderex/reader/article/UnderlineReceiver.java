/*
 * Applies list edits that arrive by broadcast to one underlineActivity, chosen by the integer
 * "action" extra. Action 0 removes the row at "pos", then reports the selection range and whether
 * one row is left to articleActivity with action 15, and saves. Action 1 refreshes one row's reply
 * count, like count and like state, then saves. Action 16 appends the cached comments for the
 * activity's range plus a bottom row. Other values change nothing.
 */
package com.elderex.reader.article;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.article.callbacks.ArticleState;
import comments.UnderlineListItem;

import java.util.Collection;

import utils.AppUtils;

public final class UnderlineReceiver extends BroadcastReceiver {
    public UnderlineReceiver(underlineActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        int action = bundle.getInt("action");
        switch(action) {
        case 0:
            int pos = bundle.getInt("pos");
            // An out-of-range pos is ignored, so nothing is removed, broadcast or saved.
            if (pos < 0 || pos >= this.activity.items.size()) {
                break;
            }
            this.activity.items.remove(pos);
            this.activity.adapter.notifyItemRemoved(pos);
            this.activity.adapter.notifyItemRangeChanged(pos, this.activity.items.size());
            Intent result = new Intent();
            result.putExtra("pos_start", this.activity.posStart);
            result.putExtra("pos_end", this.activity.posEnd);
            boolean isCommentEmpty = false;
            // True only when exactly one row remains, e.g. removing pos 1 from a two-row list.
            if (this.activity.items.size() == 1) {
                isCommentEmpty = true;
            }

            result.putExtra("isCommentEmpty", isCommentEmpty);
            result.putExtra("action", 15);
            AppUtils.sendBroadcast(context, result, "articleActivity");
            this.activity.saveComments();
            break;
        case 1:
            // A bad pos or a failing setter is caught and printed. Setters that already ran keep
            // their values, and saveComments runs only when every step succeeds.
            try {
                pos = bundle.getInt("pos");
                this.activity.items.get(pos).comment.setNumber_comments(bundle.getInt("number_comments"));
                this.activity.items.get(pos).comment.setNumber_like(bundle.getInt("number_like"));
                this.activity.items.get(pos).comment.setHasLove(bundle.getBoolean("isLove"));
                this.activity.adapter.notifyItemChanged(pos);
                this.activity.saveComments();
            } catch (Exception e) {
                System.out.println("出错");
                e.printStackTrace();
            }
            break;
        case 16:
            // The cached rows are appended after the existing ones without clearing them, and a
            // type-2 bottom row follows.
            this.activity.items.addAll((Collection)ArticleState.underlineCommentTable.get(this.activity.posStart, this.activity.posEnd));
            UnderlineListItem bottomItem = new UnderlineListItem(2);
            this.activity.items.add(bottomItem);
            this.activity.adapter.notifyDataSetChanged();
        }

    }

    public final underlineActivity activity;
}

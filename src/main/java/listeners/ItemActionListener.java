package listeners;

import android.content.Intent;
import android.view.View;

import com.elderex.reader.entity.oneword;
import com.elderex.reader.share.shareOnewordActivity;

import app.music.OnewordFragment;

/**
 * Click listener of a one-word card's buttons; kind picks the case and the types adapter and item
 * are cast to.
 */
public final class ItemActionListener implements View.OnClickListener {
    public final Object adapter;
    public final Object item;
    public final int kind;

    public ItemActionListener(Object adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 2 acts. adapter must be an OnewordAdapter and item a oneword, or the click
        // throws ClassCastException.
        switch (this.kind) {
            case 2: {
                // Opens the share card for the quote.
                OnewordFragment fragment = ((OnewordFragment.OnewordAdapter) this.adapter).outer;
                Intent intent = new Intent(fragment.getContext(), shareOnewordActivity.class);
                intent.putExtra("oneword", (oneword) this.item);
                fragment.startActivity(intent);
                break;
            }
        }
    }
}

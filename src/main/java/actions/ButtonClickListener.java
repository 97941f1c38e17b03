package actions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderex.reader.R;
import com.elderex.reader.dialog.bottomDialog_comment;
import com.elderex.reader.dialog.dialog_underline;

import app.music.OnewordFragment;
import app.ui.binding.ErrorBinding;

/**
 * Click listener of the comment dialog, the ideas popup and the one-word error layout; kind picks
 * the case and the type target is cast to.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Any other kind does nothing. target must have the type its case casts to, or the click
        // throws ClassCastException.
        switch (this.kind) {
            case 4: {
                // The mode button switches the comment between public and private; canSubmit is
                // what the send button reports as isPublic.
                bottomDialog_comment dialog = (bottomDialog_comment) this.target;
                // Flipped before the views update, so the title and icon both show the new state.
                dialog.canSubmit = !dialog.canSubmit;
                ((TextView) dialog.findViewById(R.id.title_mode)).setText(dialog.canSubmit ? "公开" : "私密");
                ((ImageView) dialog.findViewById(R.id.imageView3)).setAlpha(dialog.canSubmit ? 1.0f : 0.4f);
                break;
            }
            case 5:
                // A tap on the popup's backdrop closes it.
                ((dialog_underline) this.target).dismiss();
                break;
            case 8: {
                // Retry after the one-words failed to load.
                OnewordFragment fragment = (OnewordFragment) this.target;
                ((ErrorBinding) fragment.binding.emptyState).getRoot().setVisibility(View.INVISIBLE);
                fragment.loadOneword();
                break;
            }
        }
    }
}

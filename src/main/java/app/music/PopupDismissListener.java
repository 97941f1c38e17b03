package app.music;

import android.content.DialogInterface;

/**
 * Clears the prepared flag when the playlist sheet closes, so later taps stop refreshing an
 * adapter no longer shown.
 */
public final class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final MusicFragment playerFragment;

    public PopupDismissListener(MusicFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.playerFragment.isPrepared = false;
    }
}

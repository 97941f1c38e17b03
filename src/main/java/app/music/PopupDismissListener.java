package app.music;

import android.content.DialogInterface;

/**
 * Clears isPlaylistShowing when the playlist sheet closes, so later taps stop refreshing an
 * adapter no longer shown.
 */
public final class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final MusicFragment playerFragment;

    public PopupDismissListener(MusicFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.playerFragment.isPlaylistShowing = false;
    }
}

package ui;

import androidx.palette.graphics.Palette;

/**
 * Colours the favourite dialog from its header image: the strip under the header (view4) takes
 * the image's dominant colour once the palette is worked out.
 */
public final class HeaderPaletteListener implements Palette.PaletteAsyncListener {
    public final FavoriteArticleDialog dialog;

    public HeaderPaletteListener(FavoriteArticleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onGenerated(Palette palette) {
        // binding may be null when the palette arrives; nothing is coloured then.
        if (palette == null || this.dialog.binding == null) {
            return;
        }
        // 0 is the fallback when there is no dominant swatch. A dominant colour that is itself
        // fully transparent black is skipped too.
        int color = palette.getDominantColor(0);
        if (color != 0) {
            this.dialog.binding.view4.setBackgroundColor(color);
        }
    }
}

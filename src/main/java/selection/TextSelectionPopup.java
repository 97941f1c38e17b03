/*
 * Runs sentence selection on a TextView, with the Builder holding the look and the popup items.
 * The constructor makes this object the view's touch and long-click listener. onTouch records
 * where the finger went down, and onLongClick then reads that point, so a long press relies on a
 * touch coming first. select attaches two span objects that belong to this instance.
 * clearSelection removes exactly those, and UnderlineSpan reads selectionStart and selectionEnd
 * from the outer object at draw time. The popup window is built once, on the first show, and is
 * only moved after that.
 */
package selection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.LineBackgroundSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.clicks.ClickAction;

/**
 * Text selection over a TextView. A long press selects the sentence under the finger (up to and
 * including its closing mark or line break), highlights it, hands it to selectionCallback and shows
 * the builder's items in a popup above it (below, when there is no room). Choosing an item runs its
 * listener, then the selection is cleared and the popup closed. A tap on the text goes to
 * ClickAction case 10, which closes the popup or opens the article's bottom sheet.
 */
public class TextSelectionPopup implements View.OnTouchListener, View.OnLongClickListener {
    /**
     * Kept whole because buildContent, buildItem and UnderlineSpan read its fields later, long
     * after construction.
     */
    public final Builder builder;
    public final TextView textView;
    public SelectionListener selectionCallback;
    // Made when the popup is first shown.
    public MenuHolder popupHolder;
    // When true, the next tap on the text is ignored once (ClickAction case 10 clears it).
    public boolean skipNext = false;
    /**
     * -1 at both ends means nothing is selected; show() returns early and UnderlineSpan draws
     * nothing while they hold it.
     */
    public int selectionStart = -1;
    public int selectionEnd = -1;
    /**
     * View-local coordinates from the last ACTION_DOWN; they stay 0 until a first touch arrives.
     */
    public float touchX;
    public float touchY;
    /**
     * The same instance is set and removed each time, because removeSpan matches by identity
     * rather than by colour or range.
     */
    public final BackgroundColorSpan highlightSpan;
    public final UnderlineSpan underlineSpan = new UnderlineSpan();

    /**
     * Any touch, long-click or click listeners already on the TextView are replaced. selectedColor
     * is read once here, but underlineColor is read on every draw.
     */
    public TextSelectionPopup(Builder builder) {
        this.builder = builder;
        this.textView = builder.textView;
        this.highlightSpan = new BackgroundColorSpan(builder.selectedColor);
        textView.setOnTouchListener(this);
        textView.setOnLongClickListener(this);
        textView.setOnClickListener(new ClickAction(this, 10));
    }

    /**
     * Told the selected text and its range [start, end) in the TextView's text.
     */
    public interface SelectionListener {
        void onTextSelected(CharSequence text, int start, int end);
    }

    /**
     * One popup item: icon, title and what it does.
     */
    public static final class Menu {
        public interface SelectionMenuListener {
            void onAction();
        }

        public final int iconRes;
        public final int titleRes;
        public final SelectionMenuListener listener;

        public Menu(int iconRes, int titleRes, SelectionMenuListener listener) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.listener = listener;
        }
    }

    /**
     * Pairs the window with its content view so show() can measure the content and place the
     * window. The window is created non-focusable, so it does not take focus from the text.
     */
    public static final class MenuHolder {
        public final PopupWindow popupWindow;
        public final View contentView;

        public MenuHolder(View contentView) {
            this.contentView = contentView;
            this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        }
    }

    public static final class Builder {
        public final TextView textView;
        // Line drawn under the selected text.
        public int underlineColor;
        // Corner radius of the popup, in pixels.
        public float cornerRadius;
        // Background of the selected text.
        public int selectedColor;
        public boolean showArrow = true;
        public boolean enableCopy = true;
        public boolean enableUnderline = true;
        public boolean enableShare = true;
        // Items per row of the popup.
        public int maxItems = 5;
        public int popupBackgroundResource;
        public int arrowResource;
        public final List<Menu> items = new ArrayList<>();

        public Builder(TextView textView) {
            this.textView = textView;
        }

        /**
         * Returns the builder for chaining, and the items appear in the popup in the order they
         * were added.
         */
        public Builder addPopupItem(int iconRes, int titleRes, Menu.SelectionMenuListener listener) {
            items.add(new Menu(iconRes, titleRes, listener));
            return this;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the finger position is kept, for the long press; the TextView handles the touch.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        // Returning false leaves the event to the TextView, which still has to detect the long
        // press and the tap itself.
        return false;
    }

    @Override
    public boolean onLongClick(View view) {
        CharSequence text = textView.getText();
        // Returning false when there is no text or no layout yet means the long press is not
        // consumed.
        if (text.length() == 0 || textView.getLayout() == null) {
            return false;
        }
        // getOffsetForPosition can return text.length() for a point past the last character, so
        // the offset is pulled back onto a real character.
        int offset = Math.min(textView.getOffsetForPosition(touchX, touchY), text.length() - 1);
        int start = offset;
        // Stops just after the previous mark, so the sentence's leading space is kept. In "Hi! How
        // are you? Ok", a press on 'a' (offset 8) walks back to start 3, the space after '!'.
        while (start > 0 && !isSentenceEnd(text.charAt(start - 1))) {
            start--;
        }
        int end = offset;
        // Continuing that example, end walks to the '?' at 15, and the increment below makes it
        // 16, which selects " How are you?". The last sentence of a text with no closing mark runs
        // to the end and is not incremented.
        while (end < text.length() && !isSentenceEnd(text.charAt(end))) {
            end++;
        }
        if (end < text.length()) {
            end++;
        }
        select(start, end);
        return true;
    }

    /**
     * Covers full-width and ASCII '!', '?', ';', the full-width '。' and a line break. An ASCII '.'
     * does not end a sentence.
     */
    public static boolean isSentenceEnd(char c) {
        return c == '\n' || c == '。' || c == '！' || c == '？' || c == '；' || c == '!' || c == '?' || c == ';';
    }

    /**
     * Selects [start, end) of the text, tells selectionCallback and shows the popup.
     */
    public void select(int start, int end) {
        // Old spans are removed before the new range is set, so only one selection is ever
        // highlighted.
        clearSelection();
        CharSequence text = textView.getText();
        // Text held as a plain buffer cannot carry spans, so it is set again as a spannable buffer
        // and read back.
        if (!(text instanceof Spannable)) {
            textView.setText(text, TextView.BufferType.SPANNABLE);
            text = textView.getText();
        }
        selectionStart = start;
        selectionEnd = end;
        Spannable spannable = (Spannable) text;
        // With exclusive edges, text inserted right at either end of the range does not widen the
        // highlight.
        spannable.setSpan(highlightSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (selectionCallback != null) {
            selectionCallback.onTextSelected(text.subSequence(start, end).toString(), start, end);
        }
        show();
    }

    public void clearSelection() {
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            ((Spannable) text).removeSpan(highlightSpan);
            ((Spannable) text).removeSpan(underlineSpan);
        }
        selectionStart = -1;
        selectionEnd = -1;
    }

    public void hide() {
        if (popupHolder != null && popupHolder.popupWindow.isShowing()) {
            popupHolder.popupWindow.dismiss();
        }
    }

    /** Closes the popup and drops the selection. */
    public void dismiss() {
        hide();
        clearSelection();
    }

    /**
     * Centres the popup on the first selected character and places it 8 dp above that character's
     * line. When that would go above the screen (y < 0), it goes 8 dp below the line holding
     * selectionEnd instead. For example, with a 1080 px screen and a 400 px popup, a selection
     * starting at x 1000 gives 800, which is clamped to 680.
     */
    public void show() {
        Layout layout = textView.getLayout();
        if (layout == null || selectionStart < 0) {
            return;
        }
        if (popupHolder == null) {
            popupHolder = new MenuHolder(buildContent());
        }
        View content = popupHolder.contentView;
        // The raw UNSPECIFIED constant is a measure spec of size 0, so the content is measured at
        // its own wanted size.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        textView.getLocationOnScreen(location);
        int left = location[0] + textView.getTotalPaddingLeft();
        // Layout positions ignore scrolling, so scrollY is subtracted to reach the text's place on
        // screen.
        int top = location[1] + textView.getTotalPaddingTop() - textView.getScrollY();
        int gap = dp(8);
        int x = left + (int) layout.getPrimaryHorizontal(selectionStart) - width / 2;
        int y = top + layout.getLineTop(layout.getLineForOffset(selectionStart)) - height - gap;
        if (y < 0) {
            y = top + layout.getLineBottom(layout.getLineForOffset(selectionEnd)) + gap;
        }
        int screenWidth = textView.getResources().getDisplayMetrics().widthPixels;
        // When the popup is wider than the screen, the inner min goes negative and the max then
        // pins it to 0.
        x = Math.max(0, Math.min(x, screenWidth - width));
        // showAtLocation does nothing on a window that is already showing, so the window is
        // dismissed first to let the new position take effect.
        hide();
        popupHolder.popupWindow.showAtLocation(textView, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * The popup: the items in rows of maxItems, icon over title, on the builder's background, with
     * the arrow below them when showArrow is set.
     */
    public View buildContent() {
        Context context = textView.getContext();
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        if (builder.popupBackgroundResource != 0) {
            panel.setBackgroundResource(builder.popupBackgroundResource);
        }
        final float radius = builder.cornerRadius;
        // cornerRadius is copied into a final local for the provider, and clipToOutline makes the
        // item rows follow the rounded corners too.
        panel.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        panel.setClipToOutline(true);
        panel.setElevation(dp(4));
        // A maxItems of 0 or less would give a modulo by zero, so it is raised to 1.
        int perRow = Math.max(1, builder.maxItems);
        LinearLayout row = null;
        for (int i = 0; i < builder.items.size(); i++) {
            // A new row starts at every multiple of perRow, so 7 items with maxItems 5 give rows
            // of 5 and 2. Because i = 0 always starts a row, row is never null when it is used.
            if (i % perRow == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                panel.addView(row);
            }
            row.addView(buildItem(context, builder.items.get(i)));
        }
        container.addView(panel);
        // The arrow goes under the panel, centred by the container's gravity, and only when an
        // arrow resource is also set.
        if (builder.showArrow && builder.arrowResource != 0) {
            ImageView arrow = new ImageView(context);
            arrow.setImageResource(builder.arrowResource);
            container.addView(arrow);
        }
        return container;
    }

    public View buildItem(Context context, final Menu menu) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setPadding(dp(12), dp(8), dp(12), dp(8));
        ImageView icon = new ImageView(context);
        icon.setImageResource(menu.iconRes);
        item.addView(icon, new LinearLayout.LayoutParams(dp(22), dp(22)));
        TextView title = new TextView(context);
        title.setText(menu.titleRes);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setPadding(0, dp(4), 0, 0);
        item.addView(title);
        // The listener runs before dismiss, so it can still read selectionStart and selectionEnd
        // before they return to -1.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.listener.onAction();
                dismiss();
            }
        });
        return item;
    }

    /**
     * Rounds to the nearest pixel; for example, 4 dp at density 2.625 gives 10.5 + 0.5, which is
     * 11.
     */
    public int dp(int value) {
        return (int) (value * textView.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Draws a line in underlineColor under the selected part of each line.
     */
    public final class UnderlineSpan implements LineBackgroundSpan {
        /**
         * Android calls this once for each line the span covers, with that line's start and end.
         * Intersecting them with the selection gives the part to underline.
         */
        @Override
        public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                                   CharSequence text, int start, int end, int lineNumber) {
            Layout layout = textView.getLayout();
            int from = Math.max(start, selectionStart);
            int to = Math.min(end, selectionEnd);
            if (layout == null || from >= to) {
                return;
            }
            float x1 = layout.getPrimaryHorizontal(from);
            // When the selection reaches the end of this line, the line goes to the line's right
            // edge instead of to a character position.
            float x2 = to >= end ? layout.getLineRight(lineNumber) : layout.getPrimaryHorizontal(to);
            int color = paint.getColor();
            paint.setColor(builder.underlineColor);
            // The 2 dp bar sits on the line's bottom, and min and max keep it the right way round
            // for right-to-left text. The paint's colour is put back because the same paint draws
            // the rest of the line.
            canvas.drawRect(Math.min(x1, x2), bottom - dp(2), Math.max(x1, x2), bottom, paint);
            paint.setColor(color);
        }
    }
}

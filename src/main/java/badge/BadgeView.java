package badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A notification badge laid over another view inside a FrameLayout: a filled round shape in
 * badgeColor and, for badgeType 1, the text (a count) centred in textColor. Callers set the fields
 * and invalidate(); the badge starts with wrap-content FrameLayout params at badgeGravity.
 */
public class BadgeView extends View {
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * badgeColor, textColor and textSize reach the paints only in the constructor; a later change
     * also needs the paint updated before invalidate().
     */
    public int badgeColor = Color.RED;
    public int textColor = Color.WHITE;
    public int textSize;
    public int badgeGravity = Gravity.TOP | Gravity.RIGHT;
    // 0 draws only the shape, 1 draws the text in it too.
    public int badgeType = 0;
    public String text = "";
    public int horizontalOffset;
    public int verticalOffset;
    // True once the badge and its target share a FrameLayout made for them.
    public boolean isWrapped;
    private final RectF bounds = new RectF();

    public BadgeView(Context context) {
        super(context);
        textSize = toPx(8);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        backgroundPaint.setColor(badgeColor);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, badgeGravity));
    }

    /** Density-independent pixels to pixels, rounded. */
    public int toPx(int dp) {
        // Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 is 4.5, plus 0.5
        // gives 5 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());
        // Half the shorter side makes a square badge a circle and a wider one a pill.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        if (badgeType == 1 && text != null && !text.isEmpty()) {
            // Ascent is negative and descent positive, so this centres the glyphs vertically:
            // ascent -20 and descent 5 put the baseline 7.5 px below the centre.
            float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, bounds.centerX(), baseline, textPaint);
        }
    }
}

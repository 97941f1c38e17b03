// Stand-in for PlayPauseView (com.freedom.lauzy.playpauseviewlib), which is not served here: a round button that
// draws a play triangle while paused and two bars while playing; a tap switches state and tells its listener.
// Colours: app:bg_color / app:btn_color (res/values/attrs_stubs.xml), else transparent / the theme's text colour.
package com.freedom.lauzy.playpauseviewlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.elderex.reader.R;

public class PlayPauseView extends View {
    public interface PlayPauseListener {
        void play();

        void pause();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int bgColor;
    private final int btnColor;
    private boolean playing;
    private PlayPauseListener listener;

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray theme = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        int textColor = theme.getColor(0, 0xFF333333);
        theme.recycle();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayPauseView);
        bgColor = a.getColor(R.styleable.PlayPauseView_bg_color, 0);
        btnColor = a.getColor(R.styleable.PlayPauseView_btn_color, textColor);
        a.recycle();
        setOnClickListener(v -> {
            if (playing) {
                pause();
                if (listener != null) {
                    listener.pause();
                }
            } else {
                play();
                if (listener != null) {
                    listener.play();
                }
            }
        });
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        this.listener = listener;
    }

    /**
     * The state changes at once. The library animates the change between the triangle and the
     * bars.
     */
    public void play() {
        playing = true;
        invalidate();
    }

    public void pause() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        if (bgColor != 0) {
            paint.setColor(bgColor);
            canvas.drawCircle(cx, cy, size / 2f, paint);
        }
        paint.setColor(btnColor);
        float half = size / 4f;
        if (playing) {
            float bar = half * 0.6f;
            canvas.drawRect(cx - half, cy - half, cx - half + bar, cy + half, paint);
            canvas.drawRect(cx + half - bar, cy - half, cx + half, cy + half, paint);
        } else {
            path.reset();
            path.moveTo(cx - half * 0.8f, cy - half);
            path.lineTo(cx + half, cy);
            path.lineTo(cx - half * 0.8f, cy + half);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}

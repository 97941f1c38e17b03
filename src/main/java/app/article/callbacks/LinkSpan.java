/*
 * Clickable text range on the article page that forwards its start and end offsets to
 * startUnderlineActivity and draws in the theme's title color.
 */
package app.article.callbacks;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elderex.reader.R;
import com.elderex.reader.article.articleActivity;

import theme.ThemeAttrs;

/**
 * 文章详情页面的可点击 Span，点击后按起止位置交给页面处理。
 */
public final class LinkSpan extends ClickableSpan {

    public final articleActivity activity;
    /**
     * The meaning is inverted: true draws the text without an underline, false draws it with one.
     */
    public final boolean underline;
    public final int start;
    public final int end;

    /**
     * 构造函数，初始化 LinkSpan 实例
     *
     * @param activity  文章详情页面
     * @param underline 是否启用无下划线样式，若为true则文字无下划线
     * @param start     选中文本的起始位置
     * @param end       选中文本的结束位置
     */
    public LinkSpan(articleActivity activity, boolean underline, int start, int end) {
        this.activity = activity;
        this.underline = underline;
        this.start = start;
        this.end = end;
    }

    /**
     * 点击回调，未处于文本选择状态时打开划线页面
     *
     * @param view 被点击的视图
     */
    @Override
    public final void onClick(View view) {

        // 标记 Span 已被点击
        this.activity.isDirty = true;
        if (this.activity.isTextSelecting) {
            return;
        }
        this.activity.startUnderlineActivity(this.start, this.end);
    }

    /**
     * 更新Span绘制状态，设置文字颜色和下划线样式
     *
     * @param ds 绘制用的画笔
     */
    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ThemeAttrs.getColor(this.activity.context, R.attr.titleColor, Color.BLACK));
        ds.setUnderlineText(!this.underline);
    }
}

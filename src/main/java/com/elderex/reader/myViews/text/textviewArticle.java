/*
 * A TextView that, after each layout, cuts its text down to the characters that fit in its visible
 * height. getLineNum picks the line at the inner height less one line height. getCharNum turns
 * that line into a character offset, and onLayout keeps the text only up to there.
 */
package com.elderex.reader.myViews.text;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义的文章textview
 */
public class textviewArticle extends AppCompatTextView {

    public textviewArticle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取当前页的文字结束位置
     *
     * @return 当前页的文字结束位置
     */
    public int getCharNum() {
        // With no Layout yet the offset is 0, which makes onLayout cut the text to empty.
        if (getLayout() == null) {
            return 0;
        }
        return getLayout().getLineEnd(getLineNum());
    }

    /**
     * 获取结束行号
     *
     * @return 行号
     */
    public int getLineNum() {
        Layout layout = getLayout();
        // Example: height 1000, padding 20 and 20, line height 60 gives y 900, so the chosen line
        // is the one at 900 px, one line above the bottom edge.
        int visibleNum = getHeight() - getPaddingTop() - getPaddingBottom() - getLineHeight();
        if (layout == null) {
            return 0;
        }
        int lineNum = layout.getLineForVertical(visibleNum);
        return lineNum;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //获取text文字
        CharSequence text = getText();
        //获取结束的字符位置
        int num = getCharNum();
        //设置剪切后的文字
        text = text.subSequence(0, num);
        // setText replaces the text, so the part past the offset is gone from this view and is not
        // restored on a later layout.
        setText(text);
    }


}

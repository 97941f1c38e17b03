// Stand-in for LoadingView of shapeLoadingView (com.mingle.widget), which is not served here: a spinning
// indicator above the text given as app:loadingText (styled by app:loadingTextAppearance; res/values/attrs_stubs.xml).
package com.mingle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elderex.reader.R;

public class LoadingView extends LinearLayout {
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        CharSequence text = a.getText(R.styleable.LoadingView_loadingText);
        int appearance = a.getResourceId(R.styleable.LoadingView_loadingTextAppearance, 0);
        a.recycle();
        if (text != null) {
            TextView label = new TextView(context);
            if (appearance != 0) {
                label.setTextAppearance(appearance);
            }
            label.setText(text);
            addView(label);
        }
    }
}

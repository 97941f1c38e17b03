/*
 * Builds a reading-statistics screen. It inflates the layout and checks that each required view is
 * present, then keeps six text views in a binding. It styles the status and navigation bars and
 * fills the text views from stored values: days since registration, read-article, idea and
 * underline counts, reading minutes and characters read. The counts come from AppPrefs and the
 * rest from the default MMKV store. If any required view is absent, onCreate throws before
 * anything is shown.
 */
package com.elderex.reader.dataAnalysis;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import theme.ThemeAttrs;

import com.elderex.reader.R;
import com.tencent.mmkv.MMKV;

import databinding.AnalysisBinding;
import app.ui.binding.EmptyStateBinding;

import app.user.handlers.AppPrefs;

import statusbar.StatusBarHelper;

import theme.DarkModeUtils;

import views.ViewBindings;

public class dataAnalysisActivity extends BaseActivity {
    /**
     * Assigned only after every required view is found; holds the layout root and the six
     * TextViews filled in onCreate.
     */
    public AnalysisBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read before inflation so the same flag drives both the status-icon and navigation-icon
        // settings below.
        boolean isDark = DarkModeUtils.isDarkMode(this);
        // Inflated without a parent, so the returned view is the layout root itself, which is
        // later cast to ConstraintLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_analysis, null, false);
        // 依次检查布局中必需的视图，缺失时记录其 ID 并抛出异常
        int missingId;
        // A break jumps past the block to the throw with missingId naming the view that was not
        // found; a full pass returns at the end of the block, so the throw only runs after a
        // break.
        missingView:
        {
            missingId = R.id.button_back;
            if (ViewBindings.findChildViewById(view, R.id.button_back) == null) {
                break missingView;
            }
            missingId = R.id.charNumber;
            TextView charNumber = (TextView) ViewBindings.findChildViewById(view, R.id.charNumber);
            if (charNumber == null) {
                break missingView;
            }
            missingId = R.id.day;
            if (ViewBindings.findChildViewById(view, R.id.day) == null) {
                break missingView;
            }
            missingId = R.id.day2;
            if (ViewBindings.findChildViewById(view, R.id.day2) == null) {
                break missingView;
            }
            missingId = R.id.day3;
            if (ViewBindings.findChildViewById(view, R.id.day3) == null) {
                break missingView;
            }
            missingId = R.id.day4;
            if (ViewBindings.findChildViewById(view, R.id.day4) == null) {
                break missingView;
            }
            missingId = R.id.day5;
            if (ViewBindings.findChildViewById(view, R.id.day5) == null) {
                break missingView;
            }
            missingId = R.id.day6;
            if (ViewBindings.findChildViewById(view, R.id.day6) == null) {
                break missingView;
            }
            missingId = R.id.day7;
            if (ViewBindings.findChildViewById(view, R.id.day7) == null) {
                break missingView;
            }
            missingId = R.id.days;
            TextView days = (TextView) ViewBindings.findChildViewById(view, R.id.days);
            if (days == null) {
                break missingView;
            }
            missingId = R.id.ideas;
            TextView ideas = (TextView) ViewBindings.findChildViewById(view, R.id.ideas);
            if (ideas == null) {
                break missingView;
            }
            missingId = R.id.layout_empty;
            View layoutEmpty = ViewBindings.findChildViewById(view, R.id.layout_empty);
            if (layoutEmpty == null) {
                break missingView;
            }
            EmptyStateBinding.bind(layoutEmpty);
            missingId = R.id.picker;
            TextView picker = (TextView) ViewBindings.findChildViewById(view, R.id.picker);
            if (picker == null) {
                break missingView;
            }
            missingId = R.id.readed;
            TextView readed = (TextView) ViewBindings.findChildViewById(view, R.id.readed);
            if (readed == null) {
                break missingView;
            }
            missingId = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(view, R.id.time);
            if (time == null) {
                break missingView;
            }
            missingId = R.id.toolbar;
            if (ViewBindings.findChildViewById(view, R.id.toolbar) == null) {
                break missingView;
            }
            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            this.binding = new AnalysisBinding(root, charNumber, days, ideas, picker, readed, time);
            setContentView(root);
            StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
            // White is the fallback used when the theme does not resolve the attribute.
            statusBarHelper.config.statusBarColor = ThemeAttrs.getColor(this, R.attr.backgroundColor, Color.WHITE);
            // Light status icons in light mode and light navigation icons in dark mode, so the two
            // flags are always opposite.
            statusBarHelper.setLightStatusIcons(!isDark);
            statusBarHelper.setLightNavIcons(isDark);

            statusBarHelper.init();
            statusBarHelper.init();

            // Only the day count gets the custom typeface; the other statistics keep the layout's
            // font.
            if (ViewBindings.customFontEnabled) {
                this.binding.days.setTypeface(ViewBindings.customTypeface);
            }

            // The default passed is the current time, so with no stored value sinceRegister is about 0
            // and the screen shows 1 day.
            long sinceRegister = System.currentTimeMillis() - MMKV.defaultMMKV().decodeLong("RegisterTime", System.currentTimeMillis());
            // Whole days by integer division, e.g. 129600000 ms (1.5 days) gives 1. Only a result
            // of exactly 0 is raised below; a negative sinceRegister still yields a negative count.
            int dayCount = (int) (sinceRegister / 86400000);
            if (dayCount == 0) {
                dayCount = 1;
            }
            this.binding.days.setText(String.valueOf(dayCount));
            // Each count is joined directly to its localized suffix string with no separator added
            // in code.
            this.binding.readed.setText(AppPrefs.getReadCount() + getString(R.string.article_number));
            this.binding.ideas.setText(AppPrefs.getIdeasCount() + getString(R.string.ideas_text));
            this.binding.picker.setText(AppPrefs.getUnderlineCount() + getString(R.string.items));
            // Treated as milliseconds, since it is divided by 60000 below; negative stored values
            // are clamped to 0.
            int readTime = MMKV.defaultMMKV().decodeInt("ReadTime");
            if (readTime < 0) {
                readTime = 0;
            }
            // For example 150000 ms gives 2 minutes; anything under 60000 gives 0, which is raised
            // to 1, so at least 1 minute is always shown.
            int minutes = (int) (((long) readTime) / 60000);
            if (minutes == 0) {
                minutes = 1;
            }
            this.binding.time.setText(minutes + getString(R.string.minutes));
            StringBuilder sb = new StringBuilder();
            // Clamped like ReadTime, but there is no minimum afterwards, so the character count
            // can display 0, unlike days and minutes.
            int readChars = MMKV.defaultMMKV().decodeInt("ReadChar");
            if (readChars < 0) {
                readChars = 0;
            }
            sb.append(readChars);
            sb.append(getString(R.string.word_text));
            this.binding.charNumber.setText(sb.toString());
            return;
        }
        // Reached only through a break in the block above; the resource name of the missing ID
        // makes the exception message readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Ends this activity with finish(); the view argument is not read.
     */
    public void back(View view) {
        finish();
    }
}

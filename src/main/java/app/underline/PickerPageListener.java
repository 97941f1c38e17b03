/*
 * Highlights the tab of the selected ViewPager2 page. Page 0 makes the first tab fully opaque and
 * dims the second to 0.2 alpha; any other page does the reverse.
 */
package app.underline;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.elderex.reader.user.myPicker.myPickerActivity;

public final class PickerPageListener extends ViewPager2.OnPageChangeCallback {
    public final myPickerActivity activity;

    public PickerPageListener(myPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        View dimmed;
        if (position == 0) {
            activity.binding.firstTab.setAlpha(1.0F);
            dimmed = activity.binding.secondTab;
        } else {
            activity.binding.secondTab.setAlpha(1.0F);
            dimmed = activity.binding.firstTab;
        }
        dimmed.setAlpha(0.2F);
    }
}

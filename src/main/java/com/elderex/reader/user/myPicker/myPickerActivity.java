/*
 * Shows two swipeable pages in a ViewPager2, with the user's underlines on page 0 and
 * OnewordFragment on page 1, both created by the inner FragmentStateAdapter. The first tab jumps
 * to page 0 directly, while page changes and the second tab's click go to PickerPageListener and
 * ClickAction, which both get this activity.
 */
package com.elderex.reader.user.myPicker;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.elderex.reader.R;

import app.clicks.ClickAction;
import app.ui.binding.ActivityMyPickerBinding;
import app.underline.OnewordFragment;
import app.underline.PickerPageListener;
import app.underline.UnderlineFragment;
import base.BaseActivity;

/**
 * "My pickings": two pages, the user's underlines and the one-words they liked, with a tab for
 * each above them.
 */
public class myPickerActivity extends BaseActivity {
    public ActivityMyPickerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.viewPager.setAdapter(new PickerPagerAdapter());
        binding.viewPager.registerOnPageChangeCallback(new PickerPageListener(this));
        binding.firstTab.setOnClickListener(view -> binding.viewPager.setCurrentItem(0));
        binding.secondTab.setOnClickListener(new ClickAction(this, 11));
    }

    public void back(View view) {
        finish();
    }

    public final class PickerPagerAdapter extends FragmentStateAdapter {
        public PickerPagerAdapter() {
            super(myPickerActivity.this);
        }

        @Override
        public Fragment createFragment(int position) {
            // Any position other than 0 yields OnewordFragment.
            return position == 0 ? new UnderlineFragment() : new OnewordFragment();
        }

        @Override
        public int getItemCount() {
            // Positions run 0 and 1 only; raising this without changing createFragment adds more
            // OnewordFragment pages.
            return 2;
        }
    }
}

package com.elderex.reader.share;

import theme.ThemeAttrs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.elderex.reader.R;

import app.ui.binding.ActivityShareMusicBinding;

import listeners.ActivityClickListener;
import imaging.BitmapSaver;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import statusbar.StatusBarHelper;
import app.article.PostResultTask;
import theme.DarkModeUtils;
import views.ViewBindings;

/**
 * Share screen for a song: shows the title, author and circular cover passed in the intent, and
 * saves the rendered card as an image.
 */
public class shareMusicActivity extends BaseActivity {

    public ActivityShareMusicBinding binding;

    /**
     * Unused within this class.
     */
    public final Handler mainHandler = new Handler();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isDarkMode = DarkModeUtils.isDarkMode(this);
        // Inflate and set the content view before the status-bar setup, which works on this
        // activity's window.
        binding = ActivityShareMusicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarHelper statusBarConfig = StatusBarHelper.with(this);
        
        // 应用主题颜色
        statusBarConfig.config.barColor = ThemeAttrs.getColor(
                this, R.attr.backgroundColor, Color.WHITE);
        // Dark icons only when the theme is light, so they stay readable on the themed background.
        statusBarConfig.statusBarDarkFont(!isDarkMode);
        statusBarConfig.navigationBarDarkIcon(isDarkMode);
        statusBarConfig.init();
        statusBarConfig.init();

        // Missing extras give null, which setText shows as empty text.
        binding.title.setText(getIntent().getStringExtra("title"));
        binding.author.setText(getIntent().getStringExtra("author"));
        Glide.with(context).load(
                getIntent().getStringExtra("pic")
        ).apply(new RequestOptions().transform(new CircleCrop()))
.into(binding.cover);

        // The custom typeface is applied only to titleSong, not to title or author.
        if (ViewBindings.customFontEnabled) {
            binding.titleSong.setTypeface(ViewBindings.customTypeface);
        }

        binding.buttonBack.setOnClickListener(new ActivityClickListener(this, 6));
        binding.buttonSave.setOnClickListener(new SaveAction() {
            @Override
            public void onClick(View v) {
                // Square the corners before capture so the saved image has no rounded, transparent
                // corners.
                binding.cardView.setRadius(0);
                binding.cardView.setDrawingCacheEnabled(true);
                binding.cardView.buildDrawingCache(true);
                // Render the card into a bitmap here, on the main thread, where the cover is set
                // when it loads, so the card can't change while it is drawn. Uses the measured size
                // from the last layout pass; a card never laid out measures 0 and createBitmap
                // throws on a zero width or height.
                Bitmap bitmap = Bitmap.createBitmap(
                        binding.cardView.getMeasuredWidth(),
                        binding.cardView.getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                binding.cardView.draw(canvas);
                // Save the bitmap on a worker thread
                new MusicSaveThread(this) {
                    @Override
                    public void run() {
                        super.run();
                        String result = BitmapSaver.save(bitmap, context);
                        // The result goes back through mainHandler so the outcome is reported on
                        // the main thread.
                        mainHandler.post(new PostResultTask(this, result, 1));
                    }
                }.start();
            }
        });
    }

    /**
     * The save button's listener; its MusicSaveThread reaches this screen through host.
     */
    public abstract class SaveAction implements View.OnClickListener {
        public final shareMusicActivity host = shareMusicActivity.this;
    }

    public void back(View view) {
        finish();
    }

}

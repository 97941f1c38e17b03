/*
 * Shows an article on a share card that the user can recolour and export as an image. onCreate
 * reads the article from the launching Intent, fills the card's author, title and body views, and
 * loads three drawables and a gray colour into fields. It then applies the white scheme before
 * wiring the chip group and buttons. updateColorScheme tints and reassigns those shared drawables,
 * so they must be loaded before its first call. The share button draws the card into a bitmap on
 * the main thread, saves it on a new thread, and posts the saved path back through the Handler
 * created with the activity.
 */
package com.elderex.reader.share;

import theme.ThemeAttrs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import base.BaseActivity;
import imaging.BitmapSaver;

import com.elderex.reader.R;
import com.elderex.reader.entity.article;

import listeners.ActivityClickListener;
import app.article.callbacks.PairTask;
import databinding.ActivityShareArticleBinding;
import listeners.ChipCheckListener;
import theme.DarkModeUtils;
import views.ViewBindings;

import statusbar.StatusBarHelper;

public class shareArticleActivity extends BaseActivity {

    public ActivityShareArticleBinding binding;
    /**
     * Holds the last colour set by a coloured chip; the white scheme leaves it unchanged, so
     * before any coloured chip is picked it is still 0.
     */
    public int selectedColor;
    public Drawable coverDrawable;
    public int grayColor;
    /**
     * Built with no Looper argument while the activity is created on the main thread, so runnables
     * posted from the save thread run back on the main thread.
     */
    public final Handler handler = new Handler();
    /**
     * Tinted in place by updateColorScheme; the blue case replaces it with a freshly loaded object
     * before tinting, so later schemes work on that new one.
     */
    public Drawable triangleDrawable;
    public Drawable cardDrawable;
    public article article;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the status bar text shade: dark text only when the app is not in dark mode, over a
        // bar coloured from the theme's backgroundColor attribute with white as the fallback.
        boolean isDark = DarkModeUtils.isDarkMode(this);

        binding = ActivityShareArticleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarHelper.with(this)
                .setColor(ThemeAttrs.getColor(this, R.attr.backgroundColor, Color.WHITE))
                .statusBarDarkFont(!isDark)
                .navigationBarDarkIcon(isDark)
                .prepare()
                .init();

        // The launching Intent must carry a Serializable extra under "article" of this type; a
        // missing extra leaves the field null, and the setText calls below then throw a
        // NullPointerException, while another type fails the cast.
        article = (com.elderex.reader.entity.article) getIntent().getSerializableExtra("article");
        //设置自定义字体
        if (ViewBindings.customFontEnabled) {
            // The custom typeface reaches only the title and body views; the author line keeps the
            // layout's font.
            binding.content.setTypeface(ViewBindings.customTypeface);
            binding.articleContent.setTypeface(ViewBindings.customTypeface);
        }


        binding.author2.setText(article.getAuthor());
        binding.content.setText(article.getTitle());
        binding.articleContent.setText(article.getContent());

        // Loaded once and kept in fields because every call to updateColorScheme tints these same
        // objects rather than loading new ones, apart from the blue case's triangle.
        coverDrawable = getResources().getDrawable(R.drawable.cover_icon);
        cardDrawable = getResources().getDrawable(R.drawable.background_oneword_card_colorful);
        triangleDrawable = getResources().getDrawable(R.drawable.triangle_color);
        // Used only by the white scheme, for the author line, while the title and body turn black.
        grayColor = Color.parseColor("#9A9FA6");

        coverDrawable.setTint(Color.BLACK);
        binding.cover.setImageDrawable(coverDrawable);

        // Applies the white scheme before any listener is attached, so the card starts with the
        // background and triangle hidden and dark text, whatever the layout's defaults.
        updateColorScheme(R.id.white);
        binding.chipGroup.setOnCheckedChangeListener(new ChipCheckListener(this,4));
        binding.buttonSave.setOnClickListener(new ActivityClickListener(this,5));
        binding.buttonShare.setOnClickListener(new ShareAction() {
            @Override
            public void onClick(View v) {
                // Squares the corners for the export; nothing restores the radius, so after the
                // first share the on-screen card also stays square.
                binding.cardView.setRadius(0);
                binding.cardView.setDrawingCacheEnabled(true);
                binding.cardView.buildDrawingCache(true);
                // The bitmap takes the card's measured size, so the card must already be laid out;
                // a 1080 by 1600 card gives 1080 × 1600 × 4 bytes, about 6.9 MB, for ARGB_8888.
                // Each tap allocates a new bitmap.
                Bitmap bitmap = Bitmap.createBitmap(binding.cardView.getMeasuredWidth(), binding.cardView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The view is drawn here, on the main thread, so a colour picked while the
                // worker thread saves the image can't reach it.
                binding.cardView.draw(canvas);
                // Each tap starts its own thread, so repeated taps run separate saves at the same
                // time and each posts its own task.
                Thread thread = new SaveThread() {
                    @Override
                    public void run() {
                        super.run();
                        //保存图片，再回到主线程
                        String url = BitmapSaver.save(bitmap, context);
                        // The saver's returned path goes into a task posted to the main-thread
                        // handler, so the follow-up work runs on the UI thread after the file
                        // write finishes.
                        handler.post(new PairTask(this, url, 2));
                    }
                };
                thread.start();
            }
        });
    }

    /**
     * The share button's listener and its save thread; the task posted with the saved path
     * reaches this screen through owner.owner.
     */
    public abstract class ShareAction implements View.OnClickListener {
        public final shareArticleActivity owner = shareArticleActivity.this;

        public abstract class SaveThread extends Thread {
            public final ShareAction owner = ShareAction.this;
        }
    }

    /**
     * Has the public void method(View) signature that a layout's onClick attribute needs; it only
     * closes this screen.
     */
    public void back(View view) {
        this.finish();
    }

    /**
     * Applies one of seven schemes by chip id; an id with no case leaves every view unchanged.
     * Each coloured case shows the background and triangle, tints the card background, triangle,
     * icon card and cover with selectedColor, and turns all three text views white. Only the white
     * case hides them. INVISIBLE rather than GONE keeps their space in the layout, so switching
     * schemes does not move the text.
     */
    public final void updateColorScheme(int chipId) {
        switch (chipId) {
            case R.id.white:
                binding.background.setVisibility(View.INVISIBLE);
                binding.shape.setVisibility(View.INVISIBLE);
                binding.content.setTextColor(Color.BLACK);
                binding.articleContent.setTextColor(Color.BLACK);
                // The author line stays gray while the title and body are black; the card
                // background and triangle drawables are not retinted here because both views are
                // hidden.
                binding.author2.setTextColor(grayColor);
                binding.icon.setCardBackgroundColor(Color.BLACK);
                coverDrawable.setTint(Color.BLACK);
                binding.cover.setImageDrawable(coverDrawable);
                break;
            case R.id.black:
                // "#000000" parses to opaque black, 0xFF000000, the same int as Color.BLACK, so
                // this scheme turns the background, triangle and cover black behind white text.
                selectedColor = Color.parseColor("#000000");
                binding.background.setVisibility(View.VISIBLE);
                binding.shape.setVisibility(View.VISIBLE);
                cardDrawable.setTint(selectedColor);
                binding.background.setBackgroundDrawable(cardDrawable);
                binding.content.setTextColor(Color.WHITE);
                binding.author2.setTextColor(Color.WHITE);
                binding.icon.setCardBackgroundColor(selectedColor);
                triangleDrawable.setTint(selectedColor);
                binding.shape.setImageDrawable(triangleDrawable);
                coverDrawable.setTint(selectedColor);
                binding.cover.setImageDrawable(coverDrawable);
                binding.articleContent.setTextColor(Color.WHITE);
                break;
            case R.id.apple:
                selectedColor = Color.parseColor("#3de1ad");
                binding.background.setVisibility(View.VISIBLE);
                binding.shape.setVisibility(View.VISIBLE);
                cardDrawable.setTint(selectedColor);
                binding.background.setBackgroundDrawable(cardDrawable);
                binding.content.setTextColor(Color.WHITE);
                binding.author2.setTextColor(Color.WHITE);
                binding.icon.setCardBackgroundColor(selectedColor);
                triangleDrawable.setTint(selectedColor);
                binding.shape.setImageDrawable(triangleDrawable);
                coverDrawable.setTint(selectedColor);
                binding.cover.setImageDrawable(coverDrawable);
                binding.articleContent.setTextColor(Color.WHITE);
                break;
            case R.id.blue:
                selectedColor = Color.parseColor("#31678d");
                binding.background.setVisibility(View.VISIBLE);
                binding.shape.setVisibility(View.VISIBLE);
                cardDrawable.setTint(selectedColor);
                binding.background.setBackgroundDrawable(cardDrawable);
                // Only this case reloads the triangle from resources and replaces the field before
                // tinting; the shape view receives the new object further down, after the cover.
                triangleDrawable = getResources().getDrawable(R.drawable.triangle_color);
                triangleDrawable.setTint(selectedColor);
                binding.author2.setTextColor(Color.WHITE);
                binding.icon.setCardBackgroundColor(selectedColor);
                coverDrawable.setTint(selectedColor);
                binding.cover.setImageDrawable(coverDrawable);
                binding.shape.setImageDrawable(triangleDrawable);
                binding.articleContent.setTextColor(Color.WHITE);
                binding.content.setTextColor(Color.WHITE);
                break;
            case R.id.red:
                selectedColor = Color.parseColor("#be002f");
                binding.background.setVisibility(View.VISIBLE);
                binding.shape.setVisibility(View.VISIBLE);
                triangleDrawable.setTint(selectedColor);
                binding.shape.setImageDrawable(triangleDrawable);
                cardDrawable.setTint(selectedColor);
                binding.background.setBackgroundDrawable(cardDrawable);
                binding.content.setTextColor(Color.WHITE);
                binding.author2.setTextColor(Color.WHITE);
                binding.icon.setCardBackgroundColor(selectedColor);
                coverDrawable.setTint(selectedColor);
                binding.articleContent.setTextColor(Color.WHITE);
                binding.cover.setImageDrawable(coverDrawable);
                break;
            case R.id.ogreen:
                selectedColor = Color.parseColor("#ff7500");
                binding.background.setVisibility(View.VISIBLE);
                binding.shape.setVisibility(View.VISIBLE);
                triangleDrawable.setTint(selectedColor);
                binding.shape.setImageDrawable(triangleDrawable);
                cardDrawable.setTint(selectedColor);
                binding.background.setBackgroundDrawable(cardDrawable);
                binding.content.setTextColor(Color.WHITE);
                binding.author2.setTextColor(Color.WHITE);
                binding.icon.setCardBackgroundColor(selectedColor);
                coverDrawable.setTint(selectedColor);
                binding.articleContent.setTextColor(Color.WHITE);
                binding.cover.setImageDrawable(coverDrawable);
                break;
            case R.id.xueqing:
                selectedColor = Color.parseColor("#b0a4e3");
                binding.background.setVisibility(View.VISIBLE);
                binding.shape.setVisibility(View.VISIBLE);
                triangleDrawable.setTint(selectedColor);
                binding.shape.setImageDrawable(triangleDrawable);
                cardDrawable.setTint(selectedColor);
                binding.background.setBackgroundDrawable(cardDrawable);
                binding.articleContent.setTextColor(Color.WHITE);
                binding.content.setTextColor(Color.WHITE);
                binding.author2.setTextColor(Color.WHITE);
                binding.icon.setCardBackgroundColor(selectedColor);
                coverDrawable.setTint(selectedColor);
                binding.cover.setImageDrawable(coverDrawable);
                break;
        }
    }



}

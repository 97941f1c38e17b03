/*
 * Shows one quote's text and author on a card, lets the user recolour the card, and saves the card
 * as an image. onCreate reads the serialized quote from the intent, loads three drawables into
 * fields, wires the chip group, back and share listeners, then calls updateColorScheme with the
 * white chip id so the card starts in its plain look. updateColorScheme retints those shared
 * drawables and restyles the card's views for one chip id. The share button renders the card to a
 * bitmap on the main thread, and a worker thread saves it and posts the result back through
 * mainHandler.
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

import androidx.cardview.widget.CardView;

import base.BaseActivity;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elderex.reader.R;
import com.elderex.reader.entity.oneword;

import app.ui.binding.ActivityShareOnewordBinding;

import listeners.ActivityClickListener;
import imaging.BitmapSaver;

import statusbar.StatusBarHelper;
import app.article.PostResultTask;
import listeners.ChipCheckListener;
import theme.DarkModeUtils;
import views.ViewBindings;

public class shareOnewordActivity extends BaseActivity {

    public ActivityShareOnewordBinding binding;


    /**
     * Quote-mark drawable for shape2. It is tinted black by onCreate and the white case and tinted
     * the chosen colour by every other case, and the same instance is set on shape2 again each
     * time.
     */
    public Drawable quoteIconDrawable;
    /**
     * One instance shared by every coloured case; setTint changes it in place, so it always
     * carries the last colour chosen.
     */
    public Drawable cardBackgroundDrawable;
    /**
     * The blue case swaps this field for a freshly loaded drawable before tinting it; the other
     * cases retint whatever instance the field holds at that moment.
     */
    public Drawable triangleDrawable;
    /**
     * Author text colour used only by the white scheme; onCreate must set it before its
     * updateColorScheme(R.id.white) call reads it.
     */
    public int authorColor;
    /**
     * The white case leaves this unchanged, so after switching back to white it still holds the
     * previous coloured scheme's value.
     */
    public int selectedColor;
    /**
     * The launching intent must carry this under "oneword"; onCreate reads its author and content
     * with no null check.
     */
    public oneword quote;
    /**
     * Created during construction, so it posts to the thread that built the activity; the save
     * thread uses it to hand its result back.
     */
    public final Handler mainHandler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the status bar font and navigation icon shades below, so they contrast with the
        // theme background used as the bar colour.
        boolean isDarkMode = DarkModeUtils.isDarkMode(this);
        binding = ActivityShareOnewordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarHelper statusBarConfig = StatusBarHelper.with(this);

        // 应用主题颜色
        statusBarConfig.config.barColor = ThemeAttrs.getColor(
                this, R.attr.backgroundColor, Color.WHITE);

        statusBarConfig.statusBarDarkFont(!isDarkMode);
        statusBarConfig.navigationBarDarkIcon(isDarkMode);
        statusBarConfig.init();
        statusBarConfig.init();

        quote = (oneword) getIntent().getSerializableExtra("oneword");


        // Only the quote text gets the custom typeface; the author line keeps the layout's font.
        if (ViewBindings.customFontEnabled) {
            binding.content2.setTypeface(ViewBindings.customTypeface);
        }
        binding.author2.setText(quote.getAuthor());
        binding.content2.setText(quote.getContent());
        // These three drawables must be loaded before the updateColorScheme call below, which
        // tints them; calling it earlier would dereference null fields.
        quoteIconDrawable = getResources().getDrawable(R.drawable.cover_icon);
        cardBackgroundDrawable = getResources().getDrawable(R.drawable.background_oneword_card_colorful);
        triangleDrawable = getResources().getDrawable(R.drawable.triangle_color);
        authorColor = Color.parseColor("#9A9FA6");
        quoteIconDrawable.setTint(Color.BLACK);
        binding.shape2.setImageDrawable(quoteIconDrawable);

// 使用ChipGroup的OnCheckedChangeListener监听器
        ((ChipGroup) binding.chipGroup).setOnCheckedChangeListener(new ChipCheckListener(this, 5));

        // Applies the white scheme once so the card has a defined look before any chip is picked.
        // Example: the white case hides background and shape, so only the card's own background
        // shows.
        updateColorScheme(R.id.white);

        binding.buttonBack.setOnClickListener(new ActivityClickListener(this, 7));

        ((FloatingActionButton) binding.buttonShare).setOnClickListener(new ShareAction() {
            @Override
            public void onClick(View v) {
                ((CardView) binding.cardView).setRadius(0);
                ((CardView) binding.cardView).setDrawingCacheEnabled(true);
                ((CardView) binding.cardView).buildDrawingCache(true);
                // Render the card into a bitmap here, on the main thread, so a colour picked while
                // it is saved can't reach the image. Uses the measured size from the last layout
                // pass; a card never laid out measures 0 and createBitmap throws on a zero width or
                // height.
                Bitmap bitmap = Bitmap.createBitmap(
                        ((CardView) binding.cardView).getMeasuredWidth(),
                        ((CardView) binding.cardView).getMeasuredHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                ((CardView) binding.cardView).draw(canvas);
                // Save the bitmap on a worker thread
                new OnewordSaveThread(this) {
                    @Override
                    public void run() {
                        // Runs OnewordSaveThread's own run body before saving.
                        super.run();
                        // The bitmap was fully drawn before this thread started, so only the file
                        // write happens off the main thread.
                        String result = BitmapSaver.save(bitmap, context);
                        // Here this is the save thread, not the activity; the task runs on the
                        // thread mainHandler belongs to.
                        mainHandler.post(new PostResultTask(this, result, 2));
                    }
                }.start();
            }
        });
    }


    /**
     * The share button's listener; its OnewordSaveThread reaches this screen through
     * host.
     */
    public abstract class ShareAction implements View.OnClickListener {
        public final shareOnewordActivity host = shareOnewordActivity.this;
    }

    /**
     * Ends this screen; the view argument is ignored.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Restyles the card for one chip id. The white case hides the coloured layers and uses dark
     * text; each coloured case sets selectedColor, shows background and shape, tints the shared
     * background, triangle and quote-mark drawables with it, switches shape1 to the white quote
     * icon and makes both text views white.
     */
    public final void updateColorScheme(int chipId) {
        // There is no default branch, so an id not listed here, such as View.NO_ID, leaves the
        // card as it was.
        switch (chipId) {
            case R.id.white:
                // Hiding rather than removing these views keeps their space in the layout, so the
                // card size stays the same across schemes.
                binding.background.setVisibility(View.INVISIBLE);
                binding.shape.setVisibility(View.INVISIBLE);
                binding.content2.setTextColor(Color.BLACK);
                binding.author2.setTextColor(authorColor);
                binding.shape1.setImageResource(R.drawable.ic_quote_oneword_card);
                ((CardView) binding.icon).setCardBackgroundColor(Color.BLACK);
                // Resets the shared quote-mark tint, since a coloured case may have left its
                // colour on this instance.
                quoteIconDrawable.setTint(Color.BLACK);
                binding.shape2.setImageDrawable(quoteIconDrawable);

                break;
            case R.id.black:
                selectedColor = Color.BLACK;
                binding.background.setVisibility(View.VISIBLE);
                binding.shape.setVisibility(View.VISIBLE);
                // The tint changes the shared drawable itself; setting it on the view again makes
                // the view show the tinted instance.
                cardBackgroundDrawable.setTint(selectedColor);
                binding.background.setBackgroundDrawable(cardBackgroundDrawable);
                triangleDrawable.setTint(selectedColor);
                binding.shape.setImageDrawable(triangleDrawable);
                binding.shape1.setImageResource(R.drawable.ic_quote_oneword_card_white);

                binding.content2.setTextColor(Color.WHITE);
                binding.author2.setTextColor(Color.WHITE);
                ((CardView) binding.icon).setCardBackgroundColor(selectedColor);
                quoteIconDrawable.setTint(selectedColor);
                binding.shape2.setImageDrawable(quoteIconDrawable);

                break;
            case R.id.blue:
                // Same steps as the black case in a different order; each call styles a separate
                // view, so the order does not change the result.
                selectedColor = Color.parseColor("#31678d");
                binding.background.setVisibility(View.VISIBLE);
                binding.shape.setVisibility(View.VISIBLE);
                cardBackgroundDrawable.setTint(selectedColor);
                binding.background.setBackgroundDrawable(cardBackgroundDrawable);
                // Loading a new drawable here means the blue tint is applied to a fresh instance
                // rather than to the one earlier cases tinted.
                triangleDrawable = getResources().getDrawable(R.drawable.triangle_color);
                triangleDrawable.setTint(selectedColor);
                binding.author2.setTextColor(Color.WHITE);
                ((CardView) binding.icon).setCardBackgroundColor(selectedColor);
                quoteIconDrawable.setTint(selectedColor);
                binding.shape2.setImageDrawable(quoteIconDrawable);
                // The new instance must be set on shape, or it would keep showing the previously
                // set drawable.
                binding.shape.setImageDrawable(triangleDrawable);
                binding.shape1.setImageResource(R.drawable.ic_quote_oneword_card_white);
                binding.content2.setTextColor(Color.WHITE);

                break;
            case R.id.red:
                // From here on each case repeats the black case's steps with its own parsed
                // colour.
                selectedColor = Color.parseColor("#be002f");
                binding.background.setVisibility(View.VISIBLE);
                binding.shape.setVisibility(View.VISIBLE);
                cardBackgroundDrawable.setTint(selectedColor);
                binding.background.setBackgroundDrawable(cardBackgroundDrawable);
                triangleDrawable.setTint(selectedColor);
                binding.shape.setImageDrawable(triangleDrawable);

                binding.shape1.setImageResource(R.drawable.ic_quote_oneword_card_white);

                binding.content2.setTextColor(Color.WHITE);
                binding.author2.setTextColor(Color.WHITE);
                ((CardView) binding.icon).setCardBackgroundColor(selectedColor);
                quoteIconDrawable.setTint(selectedColor);
                binding.shape2.setImageDrawable(quoteIconDrawable);

                break;
            case R.id.apple:
                selectedColor = Color.parseColor("#3de1ad");
                binding.background.setVisibility(View.VISIBLE);
                binding.shape.setVisibility(View.VISIBLE);
                cardBackgroundDrawable.setTint(selectedColor);
                binding.background.setBackgroundDrawable(cardBackgroundDrawable);
                triangleDrawable.setTint(selectedColor);
                binding.shape.setImageDrawable(triangleDrawable);

                binding.shape1.setImageResource(R.drawable.ic_quote_oneword_card_white);

                binding.content2.setTextColor(Color.WHITE);
                binding.author2.setTextColor(Color.WHITE);
                ((CardView) binding.icon).setCardBackgroundColor(selectedColor);
                quoteIconDrawable.setTint(selectedColor);
                binding.shape2.setImageDrawable(quoteIconDrawable);

                break;
            case R.id.ogreen:
                selectedColor = Color.parseColor("#ff7500");
                binding.background.setVisibility(View.VISIBLE);
                binding.shape.setVisibility(View.VISIBLE);
                cardBackgroundDrawable.setTint(selectedColor);
                binding.background.setBackgroundDrawable(cardBackgroundDrawable);
                triangleDrawable.setTint(selectedColor);
                binding.shape.setImageDrawable(triangleDrawable);

                binding.shape1.setImageResource(R.drawable.ic_quote_oneword_card_white);

                binding.content2.setTextColor(Color.WHITE);
                binding.author2.setTextColor(Color.WHITE);
                ((CardView) binding.icon).setCardBackgroundColor(selectedColor);
                quoteIconDrawable.setTint(selectedColor);
                binding.shape2.setImageDrawable(quoteIconDrawable);

                break;
            case R.id.xueqing:
                selectedColor = Color.parseColor("#b0a4e3");
                binding.background.setVisibility(View.VISIBLE);
                binding.shape.setVisibility(View.VISIBLE);
                cardBackgroundDrawable.setTint(selectedColor);
                binding.background.setBackgroundDrawable(cardBackgroundDrawable);
                triangleDrawable.setTint(selectedColor);
                binding.shape.setImageDrawable(triangleDrawable);

                binding.shape1.setImageResource(R.drawable.ic_quote_oneword_card_white);

                binding.content2.setTextColor(Color.WHITE);
                binding.author2.setTextColor(Color.WHITE);
                ((CardView) binding.icon).setCardBackgroundColor(selectedColor);
                quoteIconDrawable.setTint(selectedColor);
                binding.shape2.setImageDrawable(quoteIconDrawable);
                // After any case the card's views hold the new look, so the next save renders it
                // as shown.
                break;
        }
    }
}

/*
 * Shows a comment on a share card that the user can recolour and export as an image. The card
 * carries the comment text, the user's name and round avatar, the article name and the linked
 * comment content. onCreate reads the comment from the launching Intent, fills those views and
 * starts the avatar load. It then loads three drawables into fields before applying the white
 * scheme, because updateColorScheme tints those same objects. The share button draws the card into
 * a bitmap on the main thread, writes it on a new thread, and posts the saved path back through
 * the activity's main-thread Handler.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elderex.reader.R;
import com.elderex.reader.json.comment;

import app.article.callbacks.ClickDispatcher;
import app.article.callbacks.PairTask;
import databinding.ActivityShareIdeasBinding;
import listeners.ChipCheckListenerIdeas;
import theme.DarkModeUtils;
import views.ViewBindings;

import statusbar.StatusBarHelper;

public class shareIdeasActivity extends BaseActivity {

    public ActivityShareIdeasBinding binding;
    /**
     * Holds the last colour chosen by a coloured chip; the white case never writes it, so it stays
     * 0 until a coloured chip is picked.
     */
    public int selectedColor;
    public Drawable coverDrawable;
    public int grayColor;
    /**
     * Created with the activity on the main thread without a Looper argument, so anything the save
     * thread posts here runs on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * The blue case swaps this field for a freshly loaded drawable; every other case tints
     * whichever object the field currently holds.
     */
    public Drawable triangleDrawable;
    public Drawable cardDrawable;
    public comment comment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isDark = DarkModeUtils.isDarkMode(this);

        binding = ActivityShareIdeasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarHelper.with(this)
                .setColor(ThemeAttrs.getColor(this, R.attr.backgroundColor, Color.WHITE))
                .statusBarDarkFont(!isDark)
                .navigationBarDarkIcon(isDark)
                .prepare()
                .init();

        // The launching Intent must carry a Serializable "comment" extra of this type; without it
        // the field is null and the first setText below throws a NullPointerException.
        comment = (com.elderex.reader.json.comment) getIntent().getSerializableExtra("comment");
        //设置自定义字体
        if (ViewBindings.customFontEnabled) {
            // Only the comment text view takes the custom typeface; the name, article name and
            // linked content keep the layout's font.
            binding.comment.setTypeface(ViewBindings.customTypeface);
        }
        binding.comment.setText(comment.getContent());
        binding.name.setText(comment.getUserName());
        binding.author2.setText(comment.getArticleName());
        binding.content.setText(comment.getLinkCommentContent());

        // Glide loads the icon asynchronously and circle-crops it before setting it on personIcon,
        // so onCreate returns before the avatar appears.
        Glide.with(context).load(comment.getIcon()).apply(new RequestOptions().transform(new CircleCrop())).
                into(binding.personIcon);


        // Loaded once into fields so each chip change retints the same objects; only the blue case
        // replaces the triangle with a new one.
        cardDrawable = getResources().getDrawable(R.drawable.background_oneword_card_colorful);
        coverDrawable = getResources().getDrawable(R.drawable.cover_icon);
        triangleDrawable = getResources().getDrawable(R.drawable.triangle_color);
        // Gray is used only by the white scheme, for the linked content, article name and user
        // name lines.
        grayColor = Color.parseColor("#9A9FA6");

        coverDrawable.setTint(Color.BLACK);
        binding.cover.setImageDrawable(coverDrawable);

        // Sets the white scheme before the chip listener exists, so the card opens with the
        // background and triangle hidden and the comment in black.
        updateColorScheme(R.id.white);
        binding.chipGroup.setOnCheckedChangeListener(new ChipCheckListenerIdeas(this));
        binding.buttonSave.setOnClickListener(new ClickDispatcher(this,7));
        binding.buttonShare.setOnClickListener(new ShareAction() {
            @Override
            public void onClick(View v) {
                // Squares the corners for the exported picture; the radius is never set back, so
                // the visible card stays square after the first share.
                binding.cardView.setRadius(0);
                binding.cardView.setDrawingCacheEnabled(true);
                binding.cardView.buildDrawingCache(true);
                // Sizes the bitmap from the card's measured width and height, so the card must
                // have been laid out; at 1080 by 1800 that is 1080 × 1800 × 4 bytes, about 7.8 MB,
                // for each tap.
                Bitmap bitmap = Bitmap.createBitmap(binding.cardView.getMeasuredWidth(), binding.cardView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Drawing happens here, on the main thread, so a colour picked or an avatar
                // loaded while the image is saved can't reach it.
                binding.cardView.draw(canvas);
                // A new thread per tap means two quick taps write two files and post two tasks,
                // each with its own path.
                Thread thread = new SaveThread() {
                    @Override
                    public void run() {
                        super.run();
                        //保存图片，再回到主线程
                        String url = BitmapSaver.save(bitmap, context);
                        // The path returned by the saver is wrapped in a task and posted to the
                        // main-thread handler, so the follow-up runs on the UI thread only after
                        // the write returns.
                        handler.post(new PairTask(this, url, 3));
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
        public final shareIdeasActivity owner = shareIdeasActivity.this;

        public abstract class SaveThread extends Thread {
            public final ShareAction owner = ShareAction.this;
        }
    }

    /**
     * Matches the public void method(View) form that a layout onClick attribute requires and
     * simply finishes the activity.
     */
    public void back(View view) {
        this.finish();
    }

    /**
     * Applies one of seven schemes by chip id; an unmatched id changes nothing. Each coloured case
     * shows the background and triangle, tints the card background, triangle, icon card and cover
     * with selectedColor, and turns all four text views white. The white case instead hides the
     * background and triangle, keeps the comment black and makes the other three lines gray.
     * INVISIBLE keeps the hidden views' layout space, so the card's size does not change between
     * schemes.
     */
    public final void updateColorScheme(int chipId) {
        switch (chipId) {
            case R.id.white:
                binding.background.setVisibility(View.INVISIBLE);
                binding.shape.setVisibility(View.INVISIBLE);
                binding.content.setTextColor(grayColor);
                binding.author2.setTextColor(grayColor);
                binding.name.setTextColor(grayColor);
                binding.comment.setTextColor(Color.BLACK);
                // The icon card and cover go black here while the background and triangle are
                // hidden, so their drawables need no tint in this case.
                binding.icon.setCardBackgroundColor(Color.BLACK);
                coverDrawable.setTint(Color.BLACK);
                binding.cover.setImageDrawable(coverDrawable);
                break;
            case R.id.black:
                // "#000000" parses to 0xFF000000, opaque black and the same int as Color.BLACK, so
                // this scheme gives a black card with white text.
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
                binding.comment.setTextColor(Color.WHITE);
                binding.name.setTextColor(Color.WHITE);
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
                binding.comment.setTextColor(Color.WHITE);
                binding.name.setTextColor(Color.WHITE);
                break;
            case R.id.blue:
                selectedColor = Color.parseColor("#31678d");
                binding.background.setVisibility(View.VISIBLE);
                binding.shape.setVisibility(View.VISIBLE);
                cardDrawable.setTint(selectedColor);
                binding.background.setBackgroundDrawable(cardDrawable);
                // Only this case reloads the triangle from resources before tinting it; the new
                // object is set on the shape view a few steps later, after the cover.
                triangleDrawable = getResources().getDrawable(R.drawable.triangle_color);
                triangleDrawable.setTint(selectedColor);
                binding.author2.setTextColor(Color.WHITE);
                binding.icon.setCardBackgroundColor(selectedColor);
                coverDrawable.setTint(selectedColor);
                binding.cover.setImageDrawable(coverDrawable);
                binding.shape.setImageDrawable(triangleDrawable);
                binding.content.setTextColor(Color.WHITE);
                binding.name.setTextColor(Color.WHITE);
                binding.comment.setTextColor(Color.WHITE);
                break;
            case R.id.red:
                // The red, orange and lavender cases that follow set the triangle first and the
                // card background second, but end with the same views in the same colours as the
                // cases above.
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
                binding.comment.setTextColor(Color.WHITE);
                binding.cover.setImageDrawable(coverDrawable);
                binding.name.setTextColor(Color.WHITE);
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
                binding.comment.setTextColor(Color.WHITE);
                binding.cover.setImageDrawable(coverDrawable);
                binding.name.setTextColor(Color.WHITE);
                break;
            case R.id.xueqing:
                selectedColor = Color.parseColor("#b0a4e3");
                binding.background.setVisibility(View.VISIBLE);
                binding.shape.setVisibility(View.VISIBLE);
                triangleDrawable.setTint(selectedColor);
                binding.shape.setImageDrawable(triangleDrawable);
                cardDrawable.setTint(selectedColor);
                binding.background.setBackgroundDrawable(cardDrawable);
                binding.comment.setTextColor(Color.WHITE);
                binding.content.setTextColor(Color.WHITE);
                binding.author2.setTextColor(Color.WHITE);
                binding.icon.setCardBackgroundColor(selectedColor);
                coverDrawable.setTint(selectedColor);
                binding.cover.setImageDrawable(coverDrawable);
                binding.name.setTextColor(Color.WHITE);
                break;
        }
    }


}

/*
 * Builds an intent for the chosen activity and runs it through setup(). It then alternates between
 * idling the main looper and sleeping until the wait ends, so background replies can post their UI
 * work. Only after a last idle are the texts printed and the screens drawn. printTexts and save
 * both take a root decor view, once for the activity and once for each dialog that is still
 * showing.
 */
package com.elderex.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the backend's stand-in, launches the app under Robolectric from its
 * Application and launcher (or -Dstart.activity=class with -Dstart.extras=key=value,...), prints the screen's
 * visible texts and saves a PNG of it (and of any dialog on top) under target/. Not a test: surefire runs it only
 * when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        JobTest.startServer();
        String name = System.getProperty("start.activity", "com.elderex.reader.article.articleActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        String extras = System.getProperty("start.extras", "");
        // Extras are split on commas, and each pair is split on its first '='. For example,
        // "id=7,full=true" puts the String "7" and the boolean true. An empty property gives one
        // empty pair, and any pair with no key or no '=' fails eq > 0 and is skipped.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(pair.substring(0, eq), Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(pair.substring(0, eq), value);
                }
            }
        }
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        // Network replies arrive on OkHttp's threads and post their UI work: let them run for a while.
        long until = System.currentTimeMillis() + Long.getLong("start.wait", 3000L);
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + name);
        printTexts(activity.getWindow().getDecorView());
        save(activity.getWindow().getDecorView(), new File("target/screen.png"));
        int n = 0;
        // Dialogs dismissed since they were shown are skipped; the rest are numbered from 1 in the
        // order Robolectric lists them.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                n++;
                System.out.println("== dialog " + n);
                printTexts(dialog.getWindow().getDecorView());
                save(dialog.getWindow().getDecorView(), new File("target/screen-dialog-" + n + ".png"));
            }
        }
    }

    static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Texts come out depth-first, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    static void save(View view, File file) throws Exception {
        // createBitmap rejects a zero width or height, so a zero-sized view is skipped with no
        // output.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels because the class runs in native graphics mode.
        view.draw(new Canvas(bitmap));
        // Creates target/ when it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}

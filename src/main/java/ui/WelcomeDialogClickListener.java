/*
 * Handles a click in the welcome dialog. With the checkbox ticked, it stores false under the
 * wellcome key in the default MMKV store and dismisses the shared DialogHolder.dialog. Otherwise
 * it plays the shake animation on the given view.
 */
package ui;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;

import com.elderex.reader.R;
import com.tencent.mmkv.MMKV;

import java.util.Objects;

import app.tasks.WelcomeListener;

public final class WelcomeDialogClickListener implements View.OnClickListener {
    public final CheckBox checkBox;
    public final DialogHolder.WelcomeDialogListener listener;
    public final Context context;
    public final View view;

    public void onClick(View view) {
        if (checkBox.isChecked()) {
            // The cast fails unless the listener is a WelcomeListener, and DialogHolder.dialog
            // must be set before any ticked click.
            Objects.requireNonNull((WelcomeListener) listener);
            MMKV.defaultMMKV().encode("wellcome", false);
            DialogHolder.dialog.dismiss();
            return;
        }
        this.view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake));
    }

    public WelcomeDialogClickListener(CheckBox checkBox, Context context, View view) {
        // The listener is always the shared WelcomeListener instance.
        this.listener = WelcomeListener.INSTANCE;
        this.checkBox = checkBox;
        this.context = context;
        this.view = view;
    }
}

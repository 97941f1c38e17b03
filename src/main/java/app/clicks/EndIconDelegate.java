package app.clicks;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The behaviour behind a TextInputLayout's end icon: which drawable and description it shows, what a
 * click does, and whether the icon is a checkable toggle.
 */
public abstract class EndIconDelegate {
    public final TextInputLayout textInputLayout;
    public final Context context;

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        // The context is taken once, here. The subclass methods all work on this layout.
        this.context = textInputLayout.getContext();
    }

    public abstract int getIconDrawable();

    public abstract int getIconContentDescription();

    public abstract View.OnClickListener getOnIconClickListener();

    public abstract boolean isIconCheckable();

    public abstract boolean isIconChecked();

    public abstract void onEditTextAttached(EditText editText);

    public abstract void refreshIcon();

    public abstract void hidePassword();

    public abstract void hidePasswordIfNeeded();

    /**
     * Redraws the end icon's drawable for the icon's current state, e.g. after a click toggled it.
     */
    public void updateIcon() {
        // Only the drawable's state is refreshed; getIconDrawable is not consulted again here.
        textInputLayout.refreshEndIconDrawableState();
    }
}

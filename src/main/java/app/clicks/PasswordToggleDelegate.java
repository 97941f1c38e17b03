/*
 * Provides the password-visibility end icon for a TextInputLayout. onEditTextAttached stores the
 * field and draws the icon. A click goes to the delegate's ClickAction with id 0, which flips the
 * field's masking and calls refreshIcon. The icon counts as checked while the text is shown
 * unmasked.
 */
package app.clicks;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.elderex.reader.R;

public final class PasswordToggleDelegate extends EndIconDelegate {
    public EditText editText;
    public int endIconRes = R.drawable.design_password_eye;
    /**
     * One listener is created per delegate and returned every time the icon's click listener is
     * requested.
     */
    public final ClickAction clickAction = new ClickAction(this, 0);

    @Override
    public final void hidePasswordIfNeeded() {
        EditText current = this.editText;
        // Masking is applied only when the input type equals one of these four password variation
        // constants exactly; any other value leaves the field unchanged.
        if (current != null && (current.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || this.editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    public PasswordToggleDelegate(TextInputLayout layout, int iconRes) {
        super(layout);
        // An iconRes of 0 keeps the default eye drawable.
        if (iconRes != 0) {
            this.endIconRes = iconRes;
        }
    }

    @Override
    public final void refreshIcon() {
        updateIcon();
    }

    @Override
    public final int getIconContentDescription() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public final int getIconDrawable() {
        return endIconRes;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return clickAction;
    }

    @Override
    public final boolean isIconCheckable() {
        return true;
    }

    @Override
    public final boolean isIconChecked() {
        EditText current = this.editText;
        // With no EditText attached this returns true, the same as visible text.
        return !(current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    public final void onEditTextAttached(EditText editText) {
        this.editText = editText;
        updateIcon();
    }

    @Override
    public final void hidePassword() {
        EditText current = this.editText;
        if (current != null) {
            current.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}

/*
 * ImageButton that remembers the last visibility given through setVisibility, while
 * applyVisibility with fromUser false changes visibility without touching that record, which
 * getUserSetVisibility returns.
 */
package app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.elderex.reader.R;

@SuppressLint("AppCompatCustomView")
public class UserVisibilityImageButton extends ImageButton {
    /**
     * Starts as the visibility the view has when its fields are initialized.
     */
    public int userSetVisibility = getVisibility();

    public UserVisibilityImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public UserVisibilityImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // This constructor ignores defStyleAttr and always uses the floatingActionButtonStyle
        // attribute.
        super(context, attrs, R.attr.floatingActionButtonStyle);
    }

    public final void applyVisibility(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        if (fromUser) {
            userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        applyVisibility(visibility, true);
    }
}

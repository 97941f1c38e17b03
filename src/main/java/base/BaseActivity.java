package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screens' common base: an AppCompatActivity that its handlers reach as {@code context} or
 * {@code activity}.
 */
public class BaseActivity extends AppCompatActivity {
    // Both are set when the activity is constructed, so they are there before a subclass's
    // onCreate body (or any field initialiser of its own) reads them.
    public final BaseActivity context = this;
    public final BaseActivity activity = this;

    // Back, from the system or a screen's own key handling, goes through here; screens override it.
    public void handleBackPressed() {
        // Default back handling; an override that does not call this keeps the screen open.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Every system back press is routed through handleBackPressed.
        handleBackPressed();
    }
}

package ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elderex.reader.R;

import base.BaseActivity;
import screen.ScreenUtils;
import views.ViewBindings;

import java.util.Objects;

/**
 * Holds the last dialog shown by each method, so showing another replaces the stored reference.
 */
public final class WaitingDialogHelper {
    public androidx.appcompat.app.AlertDialog dialog;
    public ProgressDialog progressDialog;

    /**
     * The context must be a BaseActivity, or the cast throws.
     */
    public void showBlackWaitingDialog(Context context, String string) {
        BaseActivity activity = (BaseActivity) context;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_black_waiting, null, false);
        // id tracks the view being looked up so the exception names the first one missing.
        int id = R.id.progressBar;
        if ((ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar) != null) {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
            if (title != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.Dialog);
                title.setText(string);
                this.dialog = builder.create();
                this.dialog.setCanceledOnTouchOutside(true);
                this.dialog.show();
                // The dialog must be shown before its window flags and size are changed.
                this.dialog.getWindow().clearFlags(131080);
                this.dialog.getWindow().setSoftInputMode(5);
                Window window = this.dialog.getWindow();
                Objects.requireNonNull(window);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                Display display = activity.getWindowManager().getDefaultDisplay();
                int n = ScreenUtils.dpToPx(context, 400.0f);
                // Width is 400dp, unless 420dp would exceed the display width, in which case the
                // full display width is used.
                layoutParams.width = ScreenUtils.dpToPx(context, 420.0f) > display.getWidth() ? display.getWidth() : n;
                // Height is set to the full display height.
                layoutParams.height = display.getHeight();
                window.setGravity(17);
                // Shifts the dialog down by 40% of display height; on a 2000px tall display y is
                // 800.
                layoutParams.y = (int) ((double) display.getHeight() * 0.4);
                window.setAttributes(layoutParams);
                window.setContentView(constraintLayout);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when the progress bar or title is missing from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The list screens' "loading" while the next page is fetched: the black waiting dialog.
    public void show(Context context, String string) {
        showBlackWaitingDialog(context, string);
    }

    /**
     * Neither string may be null, since isEmpty is called on both; an empty string leaves that
     * part unset.
     */
    public void showProgressDialog(Context context, String string, String string2) {
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setProgress(0);
        if (!string.isEmpty()) {
            this.progressDialog.setTitle(string);
        }
        // The progress value is ignored while indeterminate, and the dialog cannot be dismissed by
        // the user.
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(false);
        if (!string2.isEmpty()) {
            this.progressDialog.setMessage(string2);
        }
        this.progressDialog.show();
    }

    public interface ActionCallback {
        public void onAction();
    }

    public interface ThreeButtonCallback {
        public void onDismiss();

        public void onCancel();

        public void onConfirm();
    }
}

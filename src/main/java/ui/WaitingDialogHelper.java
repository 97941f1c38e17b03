/*
 * Shows two kinds of blocking indicator and keeps the latest dialog of each in its fields.
 * showBlackWaitingDialog checks the views of the dialog_black_waiting layout, builds an
 * AlertDialog and sizes its window the way FavoriteArticleDialog does. showProgressDialog shows an
 * indeterminate ProgressDialog. The nested callback interfaces are implemented by the dialog
 * button listeners.
 */
package ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elderex.reader.R;

import base.BaseActivity;
import screen.ScreenUtils;
import views.ViewBindings;

import java.util.Objects;

public final class WaitingDialogHelper {
    public androidx.appcompat.app.AlertDialog dialog;
    public ProgressDialog progressDialog;

    /**
     * The context must be a BaseActivity, and the text goes into the title view.
     */
    public void showBlackWaitingDialog(Context context, String text) {
        BaseActivity activity = (BaseActivity) context;
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_black_waiting, null, false);
        // id tracks the view being checked, so the exception names the missing one; progressBar
        // only has to exist.
        int id = R.id.progressBar;
        if (ViewBindings.findChildViewById(view, R.id.progressBar) != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, R.id.title);
            if (title != null) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.Dialog);
                title.setText(text);
                this.dialog = builder.create();
                // Unlike the favourite dialog, this one is cancelled by a touch outside it.
                this.dialog.setCanceledOnTouchOutside(true);
                this.dialog.show();
                this.dialog.getWindow().clearFlags(131080);
                // Asks for the soft keyboard to be visible whenever the window gets focus.
                this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                Window window = this.dialog.getWindow();
                Objects.requireNonNull(window);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                Display display = activity.getWindowManager().getDefaultDisplay();
                int dialogWidth = ScreenUtils.dpToPx(context, 400.0f);
                // The dialog is 400dp wide unless 420dp exceeds the display width, in which case
                // it uses the full width; the height is the full display and the y offset is 0.4
                // of it.
                layoutParams.width = ScreenUtils.dpToPx(context, 420.0f) > display.getWidth() ? display.getWidth() : dialogWidth;
                layoutParams.height = display.getHeight();
                window.setGravity(Gravity.CENTER);
                layoutParams.y = (int) (display.getHeight() * 0.4);
                window.setAttributes(layoutParams);
                // Content set after show() replaces the AlertDialog's own layout with the inflated
                // view.
                window.setContentView(view);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each call replaces the field with a new dialog that neither the back key nor an outside
     * touch closes. An empty title or message is left unset, and a null one throws at isEmpty.
     */
    public void showProgressDialog(Context context, String title, String message) {
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setProgress(0);
        if (!title.isEmpty()) {
            this.progressDialog.setTitle(title);
        }
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(false);
        if (!message.isEmpty()) {
            this.progressDialog.setMessage(message);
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

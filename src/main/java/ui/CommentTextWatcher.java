/*
 * On every text change, records in the comment dialog whether the text has any non-whitespace
 * character, then has the dialog refresh its button alpha.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.elderex.reader.dialog.bottomDialog_comment;

public final class CommentTextWatcher implements TextWatcher {
    public final bottomDialog_comment dialog;

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Whitespace-only text, such as three spaces, counts as empty and gives false.
        this.dialog.hasContent = charSequence.length() != 0 && !charSequence.toString().trim().isEmpty();
        this.dialog.updateButtonAlpha();
    }

    public CommentTextWatcher(bottomDialog_comment comment) {
        this.dialog = comment;
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void afterTextChanged(Editable editable) {
    }
}

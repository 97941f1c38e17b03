/*
 * Toggles the like state of a quote card. A signed-out user gets a snackbar offering login. For a
 * signed-in user the count, icon and label are updated at once through the row binding, then the
 * change is posted to the server and a broadcast is sent.
 */
package app.music;

import android.view.View;

import app.ui.binding.ItemOnewordBinding;
import app.user.handlers.AppPrefs;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.entity.oneword;

import views.ViewBindings;
import network.ApiClient;
import app.clicks.ClickAction;

import java.util.Objects;

public final class LikeClickListener implements View.OnClickListener {
    public final OnewordFragment.OnewordAdapter adapter;
    public final oneword oneword;
    public final ItemOnewordBinding holder;


    public LikeClickListener(OnewordFragment.OnewordAdapter adapter, oneword oneword, ItemOnewordBinding holder) {
        this.adapter = adapter;
        this.oneword = oneword;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(adapter);
        // ClickAction with code 9 handles the snackbar's login button.
        if (!AppPrefs.isLoggedIn()) {
            Snackbar snackbar = Snackbar.make((View) adapter.outer.binding.contentHolder, R.string.please_login, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.snackbar_action_login, new ClickAction(adapter, 9));
            snackbar.show();
        } else {
            oneword.setLike(!oneword.isLike());
            // text_like must hold a decimal integer or parseInt throws. Example: "1500" on an
            // unliked card becomes 1501 and the label shows the like string; a second tap stores
            // 1500 and the label shows "1500".
            int likeCount = Integer.parseInt(oneword.getText_like());
            if (oneword.isLike()) {
                likeCount++;
            } else {
                likeCount--;
            }
            oneword.setText_like(String.valueOf(likeCount));
            if (oneword.isLike()) {
                holder.labelText.setTextColor(adapter.likeColor);
                holder.iconView.setImageResource(R.drawable.ic_button_like);
                holder.labelText.setText(adapter.outer.getResources().getString(R.string.like));
            } else {
                holder.labelText.setText(likeCount + "");
                holder.labelText.setTextColor(adapter.dislikeColor);
                holder.iconView.setImageResource(R.drawable.ic_button_dislike);
            }
            // The body is (key,value) pairs joined by %%; NoOpCallback discards the reply, so the
            // local state stays changed even if the post fails.
            ApiClient.getInstance().post(ApiClient.URL_LIKE_ONEWORD, "(uid," + AppPrefs.getUid() + ")%%(onewordID," + oneword.getId() + ")%%(isLike," + oneword.isLike() + ")", new NoOpCallback());
            AppPrefs.setUnderlineCount(AppPrefs.getUnderlineCount() + (!oneword.isLike() ? -1 : 1));
            ViewBindings.sendUserFragmentBroadcast(adapter.outer.getContext());
        }
    }
}

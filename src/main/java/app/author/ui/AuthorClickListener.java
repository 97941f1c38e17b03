/*
 * Handles clicks on the author screen. Action 0 toggles whether the logged-in user has marked the
 * author, and any other action retries loading the author's info. The toggle first flips
 * activity.liked and the button label, then posts to ApiClient.ADD_AUTHOR. The request body is a
 * series of "(key,value)" fields joined by "%%".
 */
package app.author.ui;

import app.clicks.ClickAction;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.elderex.reader.R;
import com.elderex.reader.authors.authorDetailsActivity;

import app.user.handlers.AppPrefs;

import network.ApiClient;

/**
 * 作者收藏、重试按钮点击监听器
 */
public final class AuthorClickListener implements View.OnClickListener {
    public final authorDetailsActivity activity;
    public final int action;

    public AuthorClickListener(authorDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the mark toggle; every other action value falls through to the retry
        // branch.
        switch (action) {
            case 0: {
                // A user who is not logged in gets a snackbar whose action opens login via
                // ClickAction, and liked stays unchanged.
                if (!AppPrefs.isLoggedIn()) {
                    Snackbar snackbar = Snackbar.make(activity.binding.rootView, R.string.please_login, Snackbar.LENGTH_LONG);
                    snackbar.setAction(R.string.snackbar_action_login, new ClickAction(activity, 4));
                    snackbar.show();
                } else if (activity.liked) {
                    // The flag and label are set before the request goes out, and UnlikeCallback
                    // ignores the reply, so they stay as set whatever the server answers.
                    activity.liked = false;
                    activity.binding.buttonMark.setText(R.string.mark_he);
                    // The unmark body carries isLike false and has no details field.
                    ApiClient.getInstance().post(ApiClient.ADD_AUTHOR,
                            "(uid," + AppPrefs.getUid() + ")%%" +
                                    "(name," + activity.authorName + ")%%" +
                                    "(des," + activity.binding.des.getText().toString() + ")%%" +
                                    "(icon," + activity.imageUrl + ")%%" +
                                    "(isLike,false)",
                            new UnlikeCallback());
                } else {
                    activity.liked = true;
                    activity.binding.buttonMark.setText(R.string.title_has_mark);
                    // The mark body also appends the details text as a last field after isLike
                    // true.
                    ApiClient.getInstance().post(ApiClient.ADD_AUTHOR,
                            new StringBuilder("(uid,").append(AppPrefs.getUid()).append(")%%").append("(name,").append(activity.authorName).append(")%%").append("(des,").append(activity.binding.des.getText().toString()).append(")%%").append("(icon,").append(activity.imageUrl).append(")%%").append("(isLike,true)%%").append("(details,").append(activity.binding.detailsText.getText()).append(")").toString(),
                            new LikeCallback());
                }
                return;
            }
            default: {
                // The spinner is shown and the error layout hidden before loadAuthorInfo runs
                // again.
                activity.binding.loadingView.show();
                activity.binding.errorLayout.getRoot().setVisibility(View.GONE);
                activity.loadAuthorInfo();
                return;
            }
        }
    }
}

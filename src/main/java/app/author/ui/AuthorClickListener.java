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
        switch (action) {
            case 0: {
                authorDetailsActivity self = activity;
                int code = authorDetailsActivity.DEFAULT_VALUE;
                if (!AppPrefs.isLoggedIn()) {
                    Snackbar snackbar = Snackbar.make(self.binding.rootLayout, R.string.please_login, Snackbar.LENGTH_LONG);
                    snackbar.setAction(R.string.snackbar_action_login, new ClickAction(self, 4));
                    snackbar.show();
                } else if (self.liked) {
                    self.liked = false;
                    self.binding.markButton.setText(R.string.mark_he);
                    ApiClient.getInstance().post(ApiClient.ADD_AUTHOR,
                            "(uid," + AppPrefs.getUid() + ")%%" +
                                    "(name," + self.authorName + ")%%" +
                                    "(des," + self.binding.descText.getText().toString() + ")%%" +
                                    "(icon," + self.imageUrl + ")%%" +
                                    "(isLike,false)",
                            new UnlikeCallback());
                } else {
                    self.liked = true;
                    self.binding.markButton.setText(R.string.title_has_mark);
                    ApiClient.getInstance().post(ApiClient.ADD_AUTHOR,
                            new StringBuilder("(uid,").append(AppPrefs.getUid()).append(")%%").append("(name,").append(self.authorName).append(")%%").append("(des,").append(self.binding.descText.getText().toString()).append(")%%").append("(icon,").append(self.imageUrl).append(")%%").append("(isLike,true)%%").append("(details,").append(self.binding.detailsText.getText()).append(")").toString(),
                            new LikeCallback());
                }
                return;
            }
            default: {
                authorDetailsActivity self = activity;
                self.binding.loadingView.show();
                self.binding.errorLayout.getRoot().setVisibility(View.GONE);
                self.loadAuthorInfo();
                return;
            }
        }
    }
}

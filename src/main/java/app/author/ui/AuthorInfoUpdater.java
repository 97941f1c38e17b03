/*
 * Fills the author header from the activity held by a LemmaCallback. It sets the given description
 * and details, takes the name from activity.authorName and hides the loading view. It then loads
 * the avatar with Glide using rounded corners, with one drawable as both placeholder and error
 * image. HeaderImageCallback is attached as the load listener.
 */
package app.author.ui;

import com.elderex.reader.R;
import com.elderex.reader.authors.HeaderImageCallback;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.authors.authorDetailsActivity.LemmaCallback;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 作者信息更新Runnable，填充作者简介、详情和名称，并加载作者头像
 */
public final class AuthorInfoUpdater implements Runnable {
    public final LemmaCallback host;
    public final String desc;
    public final String details;

    public AuthorInfoUpdater(LemmaCallback owner, String desc, String details) {
        this.host = owner;
        this.desc = desc;
        this.details = details;
    }

    @Override
    public final void run() {
        host.activity.binding.des.setText(desc);
        host.activity.binding.detailsText.setText(details);
        authorDetailsActivity activity = host.activity;
        activity.binding.name.setText(activity.authorName);
        // Loading is hidden before the avatar request starts, so the text shows while the image
        // may still be loading.
        host.activity.binding.loadingView.hide();
        com.bumptech.glide.Glide.with(host.activity.context).load(host.activity.imageUrl).placeholder(R.drawable.place_holder_article_radius).transform(new RoundedCorners(10))
                .error(R.drawable.place_holder_article_radius).listener(new HeaderImageCallback(host)).into(host.activity.binding.avatarImage);
    }
}

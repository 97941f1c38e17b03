package app.author.ui;

import com.bumptech.glide.h_2;
import com.elderex.reader.R;
import com.elderex.reader.authors.HeaderImageCallback;
import com.elderex.reader.authors.authorDetailsActivity;
import com.elderex.reader.authors.authorDetailsActivity.AuthorInfoCallback;

import image.RadiusTransformation;

/**
 * 作者信息更新Runnable，填充作者简介、详情和名称，并加载作者头像
 */
public final class AuthorInfoUpdater implements Runnable {
    public final AuthorInfoCallback host;
    public final String desc;
    public final String details;

    public AuthorInfoUpdater(AuthorInfoCallback owner, String desc, String details) {
        this.host = owner;
        this.desc = desc;
        this.details = details;
    }

    @Override
    public final void run() {
        AuthorInfoCallback owner = this.host;
        String desc = this.desc;
        String details = this.details;
        owner.activity.binding.descText.setText(desc);
        owner.activity.binding.detailsText.setText(details);
        authorDetailsActivity activity = owner.activity;
        activity.binding.nameText.setText(activity.authorName);
        owner.activity.binding.loadingView.hide();
        ((h_2) ((h_2) ((h_2) com.bumptech.glide.b_2.e(owner.activity.context).n(owner.activity.imageUrl).i(R.drawable.place_holder_article_radius)).p(new RadiusTransformation(10), true)).e(R.drawable.place_holder_article_radius)).s(new HeaderImageCallback(owner)).y(owner.activity.binding.avatarImage);
    }
}

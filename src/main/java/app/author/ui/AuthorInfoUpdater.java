package app.author.ui;

import com.bumptech.glide.RequestBuilder;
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
        LemmaCallback owner = this.host;
        String desc = this.desc;
        String details = this.details;
        owner.activity.binding.des.setText(desc);
        owner.activity.binding.detailsText.setText(details);
        authorDetailsActivity activity = owner.activity;
        activity.binding.name.setText(activity.authorName);
        owner.activity.binding.loadingView.hide();
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(owner.activity.context).load(owner.activity.imageUrl).placeholder(R.drawable.place_holder_article_radius)).transform(new RoundedCorners(10))
).error(R.drawable.place_holder_article_radius)).listener(new HeaderImageCallback(owner)).into(owner.activity.binding.avatarImage);
    }
}

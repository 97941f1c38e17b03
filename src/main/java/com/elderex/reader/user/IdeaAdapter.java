/*
 * Each idea's viewtype in ideasActivity.ideas sets its view type: 1 is a heading and any other
 * value is an idea card. Heading rows show only the idea's content; idea rows fill name, time,
 * content, extra info and a round avatar, and attach click and long-press listeners made on each
 * bind.
 */
package com.elderex.reader.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.elderex.reader.R;
import com.elderex.reader.entity.idea;

import app.ui.binding.IdeaItemBinding;
import app.ui.binding.TitleItemBinding;
import app.user.handlers.IdeasLongClickListener;
import app.user.handlers.ItemClickListener;

/**
 * Adapter of ideasActivity: view type 1 is a day heading, the rest are ideas in the comment card
 * layout, with what the idea answers (its extra info) in the count line. A tap opens the idea
 * (ItemClickListener 1), a long press offers copy, share and delete.
 */
public final class IdeaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ideasActivity activity;

    public IdeaAdapter(ideasActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity.context);
        // Only type 1 is a heading; every other value, not just 0, falls through to an idea card.
        if (viewType == 1) {
            return new TitleHolder(TitleItemBinding.inflateIdea(inflater, parent));
        }
        View view = inflater.inflate(R.layout.item_comment_list, parent, false);
        // The card reuses the comment list row layout, bound through IdeaItemBinding.
        return new IdeaHolder(IdeaItemBinding.bind(view));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        idea item = activity.ideas.get(position);
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).binding.title.setText(item.getContent());
        } else {
            IdeaItemBinding binding = ((IdeaHolder) holder).binding;
            binding.userName.setText(item.getUserName());
            binding.time.setText(item.getTime());
            binding.content.setText(item.getContent());
            // The count line shows the extra info instead of a count.
            binding.countText.setText(item.getExtra_info());
            // Glide loads the icon and crops it to a circle before it is placed in the avatar
            // view.
            Glide.with(activity).load(item.getIcon()).apply(new RequestOptions().transform(new CircleCrop())).into(binding.icon);
            // The position passed is the one at bind time, so it stays correct only until the list
            // changes without a rebind.
            binding.itemLayout.setOnClickListener(new ItemClickListener(this, item, position, 1));
            binding.itemLayout.setOnLongClickListener(new IdeasLongClickListener(this, item, position));
        }
    }

    @Override
    public int getItemCount() {
        return activity.ideas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own viewtype picks the holder, so headings and ideas can be mixed in any
        // order.
        return activity.ideas.get(position).getViewtype();
    }

    public static final class IdeaHolder extends RecyclerView.ViewHolder {
        public final IdeaItemBinding binding;

        public IdeaHolder(IdeaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class TitleHolder extends RecyclerView.ViewHolder {
        public final TitleItemBinding binding;

        public TitleHolder(TitleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

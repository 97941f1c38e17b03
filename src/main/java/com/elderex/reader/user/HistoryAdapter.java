/*
 * Each row's viewtype in historyList decides its view type, so the list content alone sets the
 * layout of every position. onCreateViewHolder builds a holder per type, and onBindViewHolder
 * reads the same list position and fills only heading and history rows. The list is owned and
 * filled by historyActivity's loader, which adds heading rows with viewtype 1 and a final footer
 * with viewtype 2.
 */
package com.elderex.reader.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.R;
import com.elderex.reader.database.history;

import app.music.ButtonClickListener;
import app.ui.binding.HistoryTitleBinding;
import app.ui.binding.ItemMusicPlayingBinding;
import dates.DateFormatUtils;
import footer.FooterBinding;
import views.ViewBindings;

/**
 * Adapter of historyActivity: view type 0 is a history row (the reading-record row layout), 1 a
 * day heading, anything else the footer. A row opens its article (ButtonClickListener 1).
 */
public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final historyActivity outer;

    public HistoryAdapter(historyActivity outer) {
        this.outer = outer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the screen's context.
        LayoutInflater inflater = LayoutInflater.from(outer.context);
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_record, parent, false);
            // Binds the record row by looking up its views by id; the time text goes into the view
            // with id lengh.
            return new ItemHolder(new ItemMusicPlayingBinding((ConstraintLayout) view, (TextView) view.findViewById(R.id.author),
                    (ConstraintLayout) view.findViewById(R.id.item), (TextView) view.findViewById(R.id.lengh), (TextView) view.findViewById(R.id.title)));
        } else if (viewType == 1) {
            HistoryTitleBinding binding = HistoryTitleBinding.inflate(inflater, parent);
            return new TitleHolder(binding);
        }
        // Any other type, including the footer's 2, gets a footer holder that binds nothing.
        return new FooterHolder(FooterBinding.inflate(inflater, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row is read for every holder, but a footer holder uses nothing from it.
        history bean = outer.historyList.get(position);
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).binding.title.setText(bean.getTitle());
        } else if (holder instanceof ItemHolder) {
            ItemMusicPlayingBinding binding = ((ItemHolder) holder).binding;
            binding.title.setText(bean.getTitle());
            binding.author.setText(bean.getAuthor());
            // The custom typeface is applied to the title only while that setting is on.
            if (ViewBindings.customFontEnabled) {
                binding.title.setTypeface(ViewBindings.customTypeface);
            }
            // Shows the row's time in timeFormat where the record layout has its length field.
            binding.lengh.setText(DateFormatUtils.format(bean.getTime(), DateFormatUtils.timeFormat));
            // A new listener on each bind carries the row currently shown.
            binding.item.setOnClickListener(new ButtonClickListener(this, bean, 1));
        }
    }

    @Override
    public int getItemCount() {
        return outer.historyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the row's own viewtype: 0 for a history row, 1 for a day heading, 2 for the
        // footer.
        return outer.historyList.get(position).getViewtype();
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ItemMusicPlayingBinding binding;

        public ItemHolder(ItemMusicPlayingBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public static final class TitleHolder extends RecyclerView.ViewHolder {
        public final HistoryTitleBinding binding;

        public TitleHolder(HistoryTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(FooterBinding binding) {
            super(binding.getRoot());
        }
    }
}

/*
 * Bottom popup, built on XPopup's BottomPopupView, that shows ChooseItem titles as a vertical
 * RecyclerView list and reports the tapped title. The constructor keeps the context, callback and
 * list. When the popup content is created, onCreate wires the list to an inner adapter that reads
 * the same list field. Each bound row gets an ItemClickListener, which dismisses the popup and
 * hands the title to the callback. Closing the popup then notifies any dismiss listener.
 */
package com.elderex.reader.dialog.bottomDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.elderex.reader.R;

import java.util.ArrayList;

import model.ChooseItem;
import screen.ScreenUtils;

public class bottomItemChooseDialog extends BottomPopupView {
    public DismissListener dismissListener;
    public Context context;
    /**
     * Called without a null check when a row is tapped, so it must be non-null by then.
     */
    public ItemChooseCallback callback;
    public ArrayList<ChooseItem> items;


    public interface ItemChooseCallback {
        void onItemChosen(String chooseType);
    }


    /**
     * Optional; onDismiss reads it only when the popup closes, so it can be set any time before
     * that.
     */
    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }


    public bottomItemChooseDialog(Context context, ItemChooseCallback callback, ArrayList<ChooseItem> chooseItems) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.items = chooseItems;
    }

    // popup content created: build the list
    @Override
    public final void onCreate() {
        setupList();
    }


    // popup dismissed: notify the listener
    @Override
    public final void onDismiss() {
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.bottom_item_choose;
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 85% of screen height, e.g. 2000 px gives 1700; the cast drops any
        // fraction.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.85f);
    }

    private void setupList() {
        // The view only exists after the layout is inflated, which is why this runs from onCreate.
        RecyclerView recyclerView = findViewById(R.id.recyclerView_target);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setAdapter(new ItemAdapter());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        final bottomItemChooseDialog dialog = bottomItemChooseDialog.this;

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder itemViewHolder, @SuppressLint("RecyclerView") final int position) {
            ChooseItem item = items.get(position);
            itemViewHolder.titleText.setText(item.title);

            // A new listener on every bind keeps recycled holders reporting the item now bound to
            // them.
            itemViewHolder.clickableItem.setOnClickListener(new ItemClickListener(this, position, item));
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because RecyclerView attaches row views itself.
            return new ItemViewHolder(LayoutInflater.from(bottomItemChooseDialog.this.context).inflate(R.layout.item_choose_only_text, viewGroup, false));
        }

        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;

            public View clickableItem;

            public ItemViewHolder(View view) {
                super(view);
                this.titleText = view.findViewById(R.id.title);
                this.clickableItem = view.findViewById(R.id.item);
            }
        }
    }
}

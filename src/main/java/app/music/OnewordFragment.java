/*
 * Fragment showing a date header above a swipeable stack of quote cards. loadOneword clears the
 * list, shows the loading views and posts a request. LoadCallback keeps the body in responseText
 * and either starts OnewordParseThread, which fills onewords and posts back through handler, or
 * posts UiTask 6 when the body has no "author". OnewordAdapter draws each card from onewords, and
 * SwipeListener calls loadOneword again when the stack empties. hasData, the list and the stack
 * state survive recreation, and pendingRefresh defers a load requested before the view exists.
 */
package app.music;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.article.callbacks.ClickDispatcher;
import app.article.callbacks.UiTask;
import app.ui.binding.ErrorBinding;
import app.ui.binding.ItemOnewordBinding;
import app.ui.binding.FragmentOnewordBinding;

import calendar.CalendarDate;
import calendar.DateFormatter;

import com.elderex.reader.R;
import com.elderex.reader.entity.oneword;
import com.elderex.reader.myViews.stack.SwipeStack;
import com.mingle.widget.LoadingView;

import views.ViewBindings;
import dates.DateFormatUtils;
import http.HttpResponse;
import listeners.ItemActionListener;
import network.ApiClient;
import theme.DarkModeUtils;
import theme.ThemeAttrs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class OnewordFragment extends Fragment {

    /**
     * Null until onCreateView runs; loadOneword checks it to decide whether to defer.
     */
    public FragmentOnewordBinding binding;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; LoadCallback and the parse thread use it to get back onto that
     * thread.
     */
    public final Handler handler = new Handler();
    /**
     * Cleared by loadOneword, appended to by OnewordParseThread and read by the adapter by
     * position; it is also saved and restored as a Serializable.
     */
    public ArrayList<oneword> onewords = new ArrayList<>();
    public OnewordAdapter adapter;
    /**
     * Raw body of the last response, stored by LoadCallback and split by OnewordParseThread.
     */
    public String responseText = "";
    /**
     * Taken from dark mode in onCreateView; when true, each card's shapes and dividers are made
     * invisible.
     */
    public boolean hideDecorations = false;
    /**
     * Set when a request goes out and saved under "resume"; a true value makes onViewStateRestored
     * rebuild from saved state.
     */
    public boolean hasData = false;
    /**
     * Set when loadOneword runs before the binding exists; onCreateView then clears it and loads.
     */
    public boolean pendingRefresh = false;


    // Builds the error thrown when an inflated layout lacks a required view.
    private static NullPointerException missingView(View view, int id) {
        // The message ends with the full resource name of the missing ID, looked up through the
        // given view's resources.
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        // Inflated with no parent and attachToRoot false; each required child is looked up, and a
        // missing one throws the missingView error before the binding is built.
        View view = inflater.inflate(R.layout.fragment_oneword, null, false);
        ImageView redoButton = (ImageView) ViewBindings.findChildViewById(view, R.id.button_redo);
        if (redoButton == null) {
            throw missingView(view, R.id.button_redo);
        }
        TextView dateView = (TextView) ViewBindings.findChildViewById(view, R.id.date);
        if (dateView == null) {
            throw missingView(view, R.id.date);
        }
        View errorView = ViewBindings.findChildViewById(view, R.id.layout_error);
        if (errorView == null) {
            throw missingView(view, R.id.layout_error);
        }
        ErrorBinding errorBinding = ErrorBinding.bind(errorView);
        LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(view, R.id.loadView);
        if (loadingView == null) {
            throw missingView(view, R.id.loadView);
        }
        TextView monthView = (TextView) ViewBindings.findChildViewById(view, R.id.month);
        if (monthView == null) {
            throw missingView(view, R.id.month);
        }
        SwipeStack swipeStack = (SwipeStack) ViewBindings.findChildViewById(view, R.id.swipeStack);
        if (swipeStack == null) {
            throw missingView(view, R.id.swipeStack);
        }
        TextView loadTitle = (TextView) ViewBindings.findChildViewById(view, R.id.title_load);
        if (loadTitle == null) {
            throw missingView(view, R.id.title_load);
        }
        TextView weekView = (TextView) ViewBindings.findChildViewById(view, R.id.week);
        if (weekView == null) {
            throw missingView(view, R.id.week);
        }
        // The binding's fields are cast below to SwipeStack or TextView where the specific view
        // API is needed.
        binding = new FragmentOnewordBinding((ConstraintLayout) view, redoButton, dateView, errorBinding, loadingView, monthView,
                swipeStack, loadTitle, weekView);
        this.hideDecorations = DarkModeUtils.isDarkMode(getContext());
        binding.coverImage.setOnClickListener(new ClickDispatcher(this, 6));

        ((SwipeStack) binding.contentHolder).setListener(new SwipeListener(this));
        // The adapter is created after the swipe listener is set and before any data exists, so
        // getCount is 0 until items arrive.
        adapter = new OnewordAdapter();
        ((SwipeStack) binding.contentHolder).setAdapter(adapter);

        Calendar instance = Calendar.getInstance();
        binding.titleText.setText(DateFormatUtils.twoDigits(instance.get(Calendar.DATE)));
        long now = System.currentTimeMillis();
        // Seven labels indexed from Sunday, matching Calendar.DAY_OF_WEEK minus one.
        String[] weekDays = {"\u5468\u65e5", "\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09",
                "\u5468\u56db", "\u5468\u4e94", "\u5468\u516d"};
        Calendar weekCalendar = Calendar.getInstance();
        weekCalendar.setTime(new Date(now));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Wednesday (4) gives index 3;
        // the check below clamps a negative index to 0.
        int dayIndex = weekCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        ((TextView) binding.recyclerView).setText(weekDays[dayIndex < 0 ? 0 : dayIndex]);
        CalendarDate calendarDate = new CalendarDate(System.currentTimeMillis());
        DateFormatter dateFormatter = new DateFormatter(calendarDate);
        ((TextView) binding.imageView).setText(dateFormatter.getMonthText(false) + dateFormatter.getDayText());
        // A load requested before the view existed runs now, after the adapter and stack are
        // wired.
        if (pendingRefresh) {
            pendingRefresh = false;
            loadOneword();
        }
        return binding.getRoot();
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // When saved state shows data was loaded, the list and scroll state are restored and the
        // loading views hidden, without a new request unless the saved list is empty.
        if (bundle != null && bundle.getBoolean("resume")) {
            // A fresh adapter is attached before the saved list replaces onewords; the adapter
            // reads the field on every call, so it sees the restored list.
            adapter = new OnewordAdapter();
            hasData = true;
            ((SwipeStack) binding.contentHolder).setAdapter(adapter);
            // Unchecked cast of the saved Serializable back to the list.
            this.onewords = (ArrayList) bundle.getSerializable("datas");
            ((SwipeStack) binding.contentHolder).onRestoreInstanceState(bundle.getParcelable("list"));
            ((SwipeStack) binding.contentHolder).setVisibility(View.VISIBLE);
            // Content is shown and both loading views are hidden, as after a finished load.
            binding.container.setVisibility(View.INVISIBLE);
            binding.progressBar.setVisibility(View.INVISIBLE);
            // hasData is set as the request goes out, so a state saved before the reply holds no
            // items: they are requested again.
            if (onewords.isEmpty()) {
                loadOneword();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // hasData, the items and the stack's view state are saved; onViewStateRestored reads them
        // back under the same keys.
        bundle.putBoolean("resume", hasData);
        // The list is stored as a Serializable, so each oneword must be serializable for the state
        // to be written.
        bundle.putSerializable("datas", this.onewords);
        bundle.putParcelable("list", ((SwipeStack) binding.contentHolder).onSaveInstanceState());
    }

    /**
     * Starts a fresh fetch: clears onewords, hides the stack, shows the loading views and posts to
     * URL_ONEWORD with an empty parameter map, with results arriving through LoadCallback. It is
     * called from onCreateView, onViewStateRestored and SwipeListener.
     */
    public final void loadOneword() {
        // The view is not created yet; load once it is.
        if (binding == null) {
            pendingRefresh = true;
            return;
        }
        hasData = true;
        onewords.clear();
        ((SwipeStack) binding.contentHolder).setVisibility(View.INVISIBLE);
        if (binding.container.getVisibility() != View.VISIBLE)
            binding.container.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance().post(ApiClient.URL_ONEWORD, new HashMap<>(), new LoadCallback());

    }

    /**
     * Receives the URL_ONEWORD reply; its outer field gives OnewordParseThread access to the
     * fragment.
     */
    public final class LoadCallback implements ApiClient.HttpCallback {
        public final OnewordFragment outer = OnewordFragment.this;

        @Override
        public final void onResponse(HttpResponse response) throws IOException {
            responseText = response.body.string();
            // A body without "author" holds no items and takes the same UiTask 6 path as a
            // failure.
            if (responseText.contains("author")) {
                // Parsing runs on its own thread, and results reach the UI through handler.
                new OnewordParseThread(this).start();
            } else {
                handler.post(new UiTask(OnewordFragment.this, 6));
            }
        }

        @Override
        public final void onFailure(IOException e) {
            handler.post(new UiTask(OnewordFragment.this, 6));
        }
    }

    /**
     * Adapter for the SwipeStack that renders onewords; both colors are resolved once when it is
     * created, which needs the fragment attached to a context.
     */
    public final class OnewordAdapter extends BaseAdapter {
        public final OnewordFragment outer = OnewordFragment.this;

        public int likeColor = getContext().getResources().getColor(R.color.color_like);

        /**
         * White is the fallback color used when the attribute cannot be resolved.
         */
        public int dislikeColor = ThemeAttrs.getColor(getContext(), R.attr.sub_text_Color, Color.WHITE);
        OnewordAdapter() {
        }

        @Override
        public final int getCount() {
            return onewords.size();
        }

        @Override
        public final Object getItem(int position) {
            // Returns the quote's content string, not the oneword itself.
            return onewords.get(position).getContent();
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view argument is not used; the
            // context is cast to AppCompatActivity to get its inflater.
            oneword quote = onewords.get(position);
            View root = ((AppCompatActivity) getContext()).getLayoutInflater()
                    .inflate(R.layout.item_oneword, viewGroup, false);
            TextView authorView = (TextView) ViewBindings.findChildViewById(root, R.id.author);
            if (authorView == null) {
                throw missingView(root, R.id.author);
            }
            CardView copyButton = (CardView) ViewBindings.findChildViewById(root, R.id.button_copy);
            if (copyButton == null) {
                throw missingView(root, R.id.button_copy);
            }
            CardView likeButton = (CardView) ViewBindings.findChildViewById(root, R.id.button_like);
            if (likeButton == null) {
                throw missingView(root, R.id.button_like);
            }
            CardView shareButton = (CardView) ViewBindings.findChildViewById(root, R.id.button_share);
            if (shareButton == null) {
                throw missingView(root, R.id.button_share);
            }
            // Optional views: looked up but not required.
            ViewBindings.findChildViewById(root, R.id.cardView);
            ViewBindings.findChildViewById(root, R.id.cardview);
            TextView contentView = (TextView) ViewBindings.findChildViewById(root, R.id.content);
            if (contentView == null) {
                throw missingView(root, R.id.content);
            }
            View divider10 = ViewBindings.findChildViewById(root, R.id.divider10);
            if (divider10 == null) {
                throw missingView(root, R.id.divider10);
            }
            ViewBindings.findChildViewById(root, R.id.divider3);
            ViewBindings.findChildViewById(root, R.id.divider4);
            View divider9 = ViewBindings.findChildViewById(root, R.id.divider9);
            if (divider9 == null) {
                throw missingView(root, R.id.divider9);
            }
            ImageView likeIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.icon_like);
            if (likeIcon == null) {
                throw missingView(root, R.id.icon_like);
            }
            ViewBindings.findChildViewById(root, R.id.imageView6);
            ViewBindings.findChildViewById(root, R.id.imageView8);
            // linearLayout2 is required but not kept in the binding.
            if (ViewBindings.findChildViewById(root, R.id.linearLayout2) == null) {
                throw missingView(root, R.id.linearLayout2);
            }
            ImageView shapeView1 = (ImageView) ViewBindings.findChildViewById(root, R.id.shape1);
            if (shapeView1 == null) {
                throw missingView(root, R.id.shape1);
            }
            ImageView shapeView2 = (ImageView) ViewBindings.findChildViewById(root, R.id.shape2);
            if (shapeView2 == null) {
                throw missingView(root, R.id.shape2);
            }
            TextView likeLabel = (TextView) ViewBindings.findChildViewById(root, R.id.title_like);
            if (likeLabel == null) {
                throw missingView(root, R.id.title_like);
            }
            TextView shareLabel = (TextView) ViewBindings.findChildViewById(root, R.id.title_share);
            if (shareLabel == null) {
                throw missingView(root, R.id.title_share);
            }
            ConstraintLayout layout = (ConstraintLayout) root;
            ItemOnewordBinding itemBinding = new ItemOnewordBinding(layout, authorView, copyButton, likeButton, shareButton,
                    contentView, divider10, divider9, likeIcon, shapeView1, shapeView2, likeLabel, shareLabel);
            // With the custom font enabled, only the quote text takes the shared typeface.
            if (ViewBindings.customFontEnabled) {
                contentView.setTypeface(ViewBindings.customTypeface);
            }
            shareLabel.setText(quote.getText_share());
            // Share, copy and like each get their own listener holding this adapter and the quote;
            // like also gets the row binding so it can redraw this card in place.
            shareButton.setOnClickListener(new ItemActionListener(this, quote, 2));
            copyButton.setOnClickListener(new ButtonClickListener(this, quote, 0));

            // A liked card shows the like string in the like color; otherwise it shows the count
            // text in the sub-text color, which matches what LikeClickListener sets on a tap.
            if (quote.isLike()) {
                likeLabel.setTextColor(likeColor);
                likeIcon.setImageResource(R.drawable.ic_button_like);
                likeLabel.setText(OnewordFragment.this.getResources().getString(R.string.like));
            } else {
                likeLabel.setTextColor(dislikeColor);
                likeIcon.setImageResource(R.drawable.ic_button_dislike);
                likeLabel.setText(quote.getText_like());
            }
            authorView.setText(quote.getAuthor());

            // All four decorations are hidden or shown together according to hideDecorations.
            if (hideDecorations) {
                shapeView2.setVisibility(View.INVISIBLE);
                shapeView1.setVisibility(View.INVISIBLE);
                divider10.setVisibility(View.INVISIBLE);
                divider9.setVisibility(View.INVISIBLE);
            } else {
                divider9.setVisibility(View.VISIBLE);
                shapeView2.setVisibility(View.VISIBLE);
                shapeView1.setVisibility(View.VISIBLE);
                divider10.setVisibility(View.VISIBLE);
            }

            likeButton.setOnClickListener(new LikeClickListener(this, quote, itemBinding));
            contentView.setText(quote.getContent());
            return layout;
        }
    }
}

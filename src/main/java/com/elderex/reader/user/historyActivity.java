package com.elderex.reader.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elderex.reader.R;
import com.elderex.reader.database.history;

import org.litepal.LitePal;

import app.article.callbacks.UiTask;
import app.ui.binding.ListScreenBinding;
import app.user.handlers.HistoryScrollListener;
import app.user.handlers.HistorySpanSizeLookup;
import base.BaseActivity;
import common.HandlerTask;
import dates.DateFormatUtils;
import screen.ScreenUtils;
import theme.ThemeAttrs;
import ui.WaitingDialogHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The local browsing history (LitePal history rows, newest first), page by page in a grid with a
 * heading row per day, laid out like recordActivity.
 */
public class historyActivity extends BaseActivity {
    public static final int PAGE_SIZE = 20;

    public ListScreenBinding binding;
    public final Handler handler = new Handler();
    // Shows "loading" while the next page is read (HistoryScrollListener).
    public final WaitingDialogHelper dialogHelper = new WaitingDialogHelper();
    public final ArrayList<history> historyList = new ArrayList<>();
    // The days that already have a heading row.
    public final HashMap<String, Integer> headingDays = new HashMap<>();
    public HistoryAdapter adapter;
    public int page = 0;
    public boolean hasMore = true;
    public String yearLabel = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListScreenBinding.bind(getLayoutInflater().inflate(R.layout.activity_history, null, false));
        setContentView(binding.getRoot());
        // Dates of this year are shown without it.
        yearLabel = Calendar.getInstance().get(Calendar.YEAR) + "年";
        adapter = new HistoryAdapter(this);
        // Two columns on a phone in portrait, six on a large screen in landscape, four otherwise.
        boolean largeScreen = ScreenUtils.isTablet(context);
        boolean portrait = ScreenUtils.isPortrait(context);
        int spanCount = !portrait && largeScreen ? 6 : portrait && !largeScreen ? 2 : 4;
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setSpanSizeLookup(new HistorySpanSizeLookup(this, spanCount));
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new HistoryScrollListener(this));
        binding.refreshLayout.setEnableLoadMore(false);
        // Every piece of paging state goes back to the start before the reload. headingDays is
        // emptied so the first page gets its day headings again.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            hasMore = true;
            headingDays.clear();
            historyList.clear();
            // The adapter learns the list is empty before the worker starts, so it never draws
            // rows that are gone.
            adapter.notifyDataSetChanged();
            loadHistory();
        });
        binding.header.setColorSchemeColors(ThemeAttrs.getColor(context, R.attr.colorPrimary, Color.WHITE));
        loadHistory();
    }

    /**
     * Reads the current page off the UI thread.
     */
    public void loadHistory() {
        new HistoryLoadThread().start();
    }

    public void back(View view) {
        finish();
    }

    /**
     * Reads one page of history rows, adds a heading before the first row of each day and a
     * footer after the last page, then shows them.
     */
    public final class HistoryLoadThread extends Thread {
        public final historyActivity owner = historyActivity.this;

        @Override
        public void run() {
            // offset = page * PAGE_SIZE: page 2 skips 40 rows and reads rows 40 to 59, newest
            // first.
            List<history> rows = LitePal.order("time desc").limit(PAGE_SIZE).offset(page * PAGE_SIZE).find(history.class);
            // A page shorter than PAGE_SIZE is the last one. When the total is an exact multiple
            // of 20, one more read returns 0 rows, and that read adds the footer.
            boolean last = rows.size() < PAGE_SIZE;
            ArrayList<history> items = new ArrayList<>();
            for (history row : rows) {
                // The key is the day text shown, with this year's label removed. Rows of the same
                // day share one key across pages, so a day that spans two pages gets only one
                // heading.
                String day = DateFormatUtils.format(row.getTime(), DateFormatUtils.dayFormat).replace(yearLabel, "");
                if (!headingDays.containsKey(day)) {
                    headingDays.put(day, 0);
                    // The heading is a history row carrying the day text and the time of its first
                    // row, marked by viewtype 1.
                    history heading = new history(day, "", "", row.getTime());
                    heading.setViewtype(1);
                    items.add(heading);
                }
                items.add(row);
            }
            if (last) {
                // The footer has no text and a time of 0. It is only ever told apart by viewtype
                // 2.
                history footer = new history("", "", "", 0);
                footer.setViewtype(2);
                items.add(footer);
            }
            // historyList and the adapter are only changed on the handler's thread, never on this
            // worker.
            handler.post(() -> {
                hasMore = !last;
                historyList.addAll(items);
                adapter.notifyDataSetChanged();
                if (historyList.size() == 1 && last) {
                    // Only the footer: there is no history at all.
                    HandlerTask.showEmpty(binding.getRoot());
                } else {
                    HandlerTask.showList(binding.getRoot());
                }
            });
            // Only pages after the first post UiTask 14. It is posted after the list update, so it
            // runs after it.
            if (page > 0) {
                handler.post(new UiTask(this, 14));
            }
        }
    }
}

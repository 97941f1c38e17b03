/*
 * A screen listing a fixed set of apps, filled once in onCreate and shown in a RecyclerView with a
 * vertical linear layout. The inner adapter reads the list by position; for each row it sets the
 * button label from whether the row is this app, an installed app or neither, and it gives the
 * button a click listener that carries the row's holder and AppInfo.
 */
package com.elderex.reader.us;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderex.reader.R;

import app.article.callbacks.ItemClickListener;
import app.ui.binding.ItemAppBinding;
import base.BaseActivity;

import java.util.ArrayList;

/**
 * The other apps list: each row's button downloads, rates or opens the app (ItemClickListener).
 */
public class appsActivity extends BaseActivity {
    /**
     * Filled only in onCreate; the adapter's count and rows come straight from it.
     */
    public final ArrayList<AppInfo> apps = new ArrayList<>();
    public AppsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        // Because this entry's packetName matches this app's own package, its row gets the rate
        // label; isAppstore is true and url is empty.
        apps.add(new AppInfo(getString(R.string.app_name), "每天一篇好文章", getPackageName(), true, ""));
        // isAppstore is false, so this entry carries a download url.
        apps.add(new AppInfo("示例应用", "同一作者的另一款应用", "com.elderex.example", false, "https://www.app-site.example/app/"));
        adapter = new AppsAdapter();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void back(View view) {
        finish();
    }

    /**
     * One app: packetName opens or rates it; a download goes to the store when isAppstore, else
     * to url.
     */
    public static final class AppInfo {
        public final String name;
        public final String des;
        public final String packetName;
        public final boolean isAppstore;
        public final String url;

        public AppInfo(String name, String des, String packetName, boolean isAppstore, String url) {
            this.name = name;
            this.des = des;
            this.packetName = packetName;
            this.isAppstore = isAppstore;
            this.url = url;
        }
    }

    public final class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {
        /**
         * Exposes the enclosing screen to code that receives this adapter.
         */
        public final appsActivity activity = appsActivity.this;

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row binding is inflated with the RecyclerView as parent.
            return new AppViewHolder(ItemAppBinding.inflate(LayoutInflater.from(activity), parent));
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            AppInfo info = apps.get(position);
            holder.binding.name.setText(info.name);
            holder.binding.des.setText(info.des);
            // The label decides the action: this app is rated, an installed one opened, any other
            // downloaded.
            if (info.packetName.equals(getPackageName())) {
                holder.binding.actionButton.setText("好评");
            } else if (getPackageManager().getLaunchIntentForPackage(info.packetName) != null) {
                holder.binding.actionButton.setText("打开");
            } else {
                holder.binding.actionButton.setText("下载");
            }
            // A new listener is made on every bind, so a recycled row always acts on the app it
            // currently shows.
            holder.binding.actionButton.setOnClickListener(new ItemClickListener(this, holder, info, 1));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        public final class AppViewHolder extends RecyclerView.ViewHolder {
            public final ItemAppBinding binding;

            public AppViewHolder(ItemAppBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

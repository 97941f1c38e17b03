package app.user.handlers;

import android.content.Intent;

import app.launcher.ResultCallback;

import com.elderex.reader.user.ideasActivity;

// Removes the idea from the list when the result reports isDelete.
public final class IdeasResultCallback implements ResultCallback {

    public final com.elderex.reader.user.IdeaAdapter adapter;
    public final int position;

    public IdeasResultCallback(com.elderex.reader.user.IdeaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResult(Object input, Object result) {
        Intent intent = (Intent) result;
        if (intent != null) {
            System.out.println("收到返回的信息= " + intent.getBooleanExtra("isDelete", false));
            // A missing isDelete extra counts as false: the row stays.
            if (intent.getBooleanExtra("isDelete", false)) {
                ideasActivity.removeIdea(adapter.activity, position);
            }
        }

    }
}

/*
 * When the dialog's dismiss callback fires, removes the quote at position from the fragment's list
 * and starts OnewordSyncThread to drop any date header left empty and refresh the adapter. It also
 * posts isLike=false for that quote to the like endpoint, decrements the stored underline count
 * and broadcasts to the user fragment.
 */
package app.underline;

import com.elderex.reader.entity.oneword;

import app.user.handlers.AppPrefs;

import ui.WaitingDialogHelper;

import views.ViewBindings;
import network.ApiClient;

import java.util.HashMap;

public final class DeleteOnewordCallback implements WaitingDialogHelper.ThreeButtonCallback {
    public final OnewordFragment.OnewordAdapter adapter;
    public final int position;
    public final oneword word;

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onDismiss() {
        final OnewordFragment fragment = adapter.fragment;

        fragment.items.remove(position);//  移除对象
        // Cleared so OnewordSyncThread rebuilds it only from the quote rows that remain; stale
        // days would keep an emptied header alive.
        fragment.seenLines.clear();//  清空
        // Reset so UpdateListRunnable notifies a single removal unless the sync thread finds and
        // removes an empty header.
        fragment.hasUnsynced = false;
        new OnewordSyncThread(fragment, position).start();
        //  发起取消点赞请求
        //  开始请求
        HashMap<String, String> body = new HashMap<>();
        body.put("onewordID", word.getId());
        body.put("uid", AppPrefs.getUid());
        body.put("isLike", "false");
        ApiClient.getInstance().post(ApiClient.URL_LIKE_ONEWORD, body, new FetchCallback(fragment));
        AppPrefs.decrementUnderlineCount();
        ViewBindings.sendUserFragmentBroadcast(adapter.fragment.getActivity());
    }

    public DeleteOnewordCallback(OnewordFragment.OnewordAdapter adapter, int position, oneword word) {
        //    属性赋值
        this.adapter = adapter;
        this.position = position;
        this.word = word;
    }

    @Override
    public final void onConfirm() {
    }
}

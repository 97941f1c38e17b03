/*
 * Removes one underline once the delete dialog is answered. onDismiss drops the row locally
 * through deleteItem, tells the server with isMark false, lowers the stored underline count and
 * broadcasts to the user fragment. onCancel and onConfirm do nothing.
 */
package app.underline;

import com.elderex.reader.user.myPicker.item;

import java.util.HashMap;

import app.user.handlers.AppPrefs;

import ui.WaitingDialogHelper;

import views.ViewBindings;

import network.ApiClient;

public final class DeleteConfirmCallback implements WaitingDialogHelper.ThreeButtonCallback {
    public final UnderlineFragment.UnderlineAdapter adapter;
    public final int position;
    public final item item;

    public DeleteConfirmCallback(UnderlineFragment.UnderlineAdapter adapter, int position, item item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onDismiss() {
        UnderlineFragment fragment = adapter.getFragment();
        // The row is removed locally first, without waiting for the server; the server's reply is
        // only written into the fragment's responseText.
        UnderlineFragment.deleteItem(fragment, position);
        // 通知服务器取消该划线
        HashMap<String, String> params = new HashMap<>();
        params.put("articleID", item.articleID);
        params.put("uid", AppPrefs.getUid());
        // isMark false, together with the article, the user and the start and end offsets, names
        // the span the server should clear.
        params.put("isMark", "false");
        params.put("pos_start", String.valueOf(item.pos_start));
        params.put("pos_end", String.valueOf(item.pos_end));
        ApiClient.getInstance().post(
                ApiClient.PATH_UNDERLINE,
                params,
                new UnderlineUpdateCallback(fragment)
        );
        // The count is lowered and the broadcast sent straight away, whether or not the server
        // request succeeds.
        AppPrefs.decrementUnderlineCount();
        ViewBindings.sendUserFragmentBroadcast(adapter.getFragment().getActivity());
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
    }
}

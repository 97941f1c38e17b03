/*
 * Handles a returned result: if the Intent carries hasDeleteUnderline set to true, the row at the
 * stored position is removed through deleteItem.
 */
package app.underline;

import android.content.Intent;

import app.launcher.ResultCallback;


public final class DeleteResultListener implements ResultCallback {
    public final UnderlineFragment.UnderlineAdapter adapter;
    public final int position;

    public DeleteResultListener(UnderlineFragment.UnderlineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onResult(Object requestCode, Object result) {
        Intent data = (Intent) result;
        // A null result, or a missing extra (read as false), leaves the list unchanged.
        if (data != null) {
            System.out.println("收到返回的信息= " + data.getBooleanExtra("hasDeleteUnderline", false));
            if (data.getBooleanExtra("hasDeleteUnderline", false)) {
                UnderlineFragment.deleteItem(adapter.getFragment(), position);
            }
        }
    }
}

/*
 * Dialog callback used by the logout confirmation, and only onDismiss does any work. It overwrites
 * the stored uid, zeroes the AppPrefs counters and the ReadChar and ReadTime values in MMKV, and
 * sets the four count labels to "0". Last, it asks the fragment to refresh the user display.
 */
package app.music;

import app.user.handlers.AppPrefs;
import com.tencent.mmkv.MMKV;
import ui.WaitingDialogHelper;

public final class ResetStatsCallback implements WaitingDialogHelper.ThreeButtonCallback {
    public final PersonFragment fragment;

    public ResetStatsCallback(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {

    }

    @Override
    public final void onCancel() {

    }

    // 退出登录并清空本地统计
    @Override
    public final void onDismiss() {
        MMKV.defaultMMKV().encode("uid", "A");
        AppPrefs.setNotifyCount(0);
        AppPrefs.setReadCount(0);
        AppPrefs.setUnderlineCount(0);
        AppPrefs.setHistoryCount(0);
        AppPrefs.setIdeasCount(0);
        AppPrefs.setFavoriteCount(0);
        // ReadChar is stored as an int and ReadTime as a long, the same types UserInfoCallback
        // writes under these keys.
        MMKV.defaultMMKV().encode("ReadChar", 0);
        MMKV.defaultMMKV().encode("ReadTime", 0L);
        this.fragment.binding.numberReaded.setText("0");
        this.fragment.binding.numberIdeas.setText("0");
        this.fragment.binding.numberRecord.setText("0");
        this.fragment.binding.numberFavorite.setText("0");
        // Called last, so the refresh sees the values already cleared.
        this.fragment.refreshUserInfo();
    }
}

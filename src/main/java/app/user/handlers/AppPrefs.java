/*
 * Static accessors over the default MMKV store for the login identity, profile display values and
 * per-user counters. Login state is derived from the uid key. Counter getters clamp negative
 * stored values to zero. Increment and decrement read through those getters and then write back,
 * so each stored value is always the clamped value plus or minus one.
 */
package app.user.handlers;

import com.tencent.mmkv.MMKV;

public final class AppPrefs {

    /**
     * Any stored uid other than the fallback "A" that getUid returns for a missing key counts as
     * logged in. Until a uid is written, this returns false.
     */
    public static boolean isLoggedIn() {
        return !getUid().equals("A");
    }

    public static String getUid() {
        return MMKV.defaultMMKV().decodeString("uid", "A");
    }

    public static String getUserName() {
        return MMKV.defaultMMKV().decodeString("name", "书友");
    }

    public static String getHeaderImg() {
        return MMKV.defaultMMKV().decodeString("HeaderImg", "https://q2.qlogo.cn/headimg_dl?dst_uin=123456789&spec=100");
    }

    public static void setRegisterTime(long time) {
        MMKV.defaultMMKV().encode("RegisterTime", time);
    }

    public static int getIdeasCount() {
        // A negative stored count reads as 0. This keeps callers from showing negatives after a
        // decrement below zero.
        int count = MMKV.defaultMMKV().decodeInt("number_ideas");
        if (count < 0) {
            count = 0;
        }
        return count;
    }

    public static int getFavoriteCount() {
        int count = MMKV.defaultMMKV().decodeInt("number_favorite");
        if (count < 0) {
            count = 0;
        }
        return count;
    }

    public static int getUnderlineCount() {
        int count = MMKV.defaultMMKV().decodeInt("number_underline");
        if (count < 0) {
            count = 0;
        }
        return count;
    }

    public static int getReadCount() {
        int count = MMKV.defaultMMKV().decodeInt("number_readed");
        if (count < 0) {
            count = 0;
        }
        return count;
    }

    public static void setFavoriteCount(int count) {
        MMKV.defaultMMKV().encode("number_favorite", count);
    }

    public static void setHistoryCount(int count) {
        MMKV.defaultMMKV().encode("number_history", count);
    }

    public static void setUnderlineCount(int count) {
        MMKV.defaultMMKV().encode("number_underline", count);
    }

    public static void setReadCount(int count) {
        MMKV.defaultMMKV().encode("number_readed", count);
    }

    public static void setIdeasCount(int count) {
        MMKV.defaultMMKV().encode("number_ideas", count);
    }

    public static void setNotifyCount(int count) {
        MMKV.defaultMMKV().encode("number_notify", count);
    }

    public static void incrementIdeasCount() {
        setIdeasCount(getIdeasCount() + 1);
    }

    /**
     * Example: stored 0 reads as 0, so -1 is written. The next getIdeasCount call clamps that back
     * to 0.
     */
    public static void decrementIdeasCount() {
        setIdeasCount(getIdeasCount() - 1);
    }

    /**
     * No getter exists for the history key, so it is read here with the same clamp. Example:
     * stored -3 becomes 0, and 1 is written.
     */
    public static void incrementHistoryCount() {
        int count = MMKV.defaultMMKV().decodeInt("number_history");
        if (count < 0) count = 0;
        setHistoryCount(count + 1);
    }

    public static void decrementUnderlineCount() {
        // Like the ideas decrement, this can store -1 when the count is 0. getUnderlineCount then
        // reports 0.
        setUnderlineCount(getUnderlineCount() - 1);
    }
}

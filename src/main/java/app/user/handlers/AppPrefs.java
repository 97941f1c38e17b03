package app.user.handlers;

import com.tencent.mmkv.MMKV;

public final class AppPrefs {

    public static boolean isLoggedIn() {
        // The uid "A" is the default when none is stored, and it counts as logged out.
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
        // Counts below zero read as 0, so a decrement at 0 stores -1 while every later read still
        // returns 0.
        int r = MMKV.defaultMMKV().decodeInt("number_ideas");
        if (r < 0) {
            r = 0;
        }
        return r;
    }

    public static int getFavoriteCount() {
        int r = MMKV.defaultMMKV().decodeInt("number_favorite");
        if (r < 0) {
            r = 0;
        }
        return r;
    }

    public static int getUnderlineCount() {
        int r = MMKV.defaultMMKV().decodeInt("number_underline");
        if (r < 0) {
            r = 0;
        }
        return r;
    }

    public static int getReadCount() {
        int r = MMKV.defaultMMKV().decodeInt("number_readed");
        if (r < 0) {
            r = 0;
        }
        return r;
    }

    public static void setFavoriteCount(int v) {
        MMKV.defaultMMKV().encode("number_favorite", v);
    }

    public static void setHistoryCount(int v) {
        MMKV.defaultMMKV().encode("number_history", v);
    }

    public static void setUnderlineCount(int v) {
        MMKV.defaultMMKV().encode("number_underline", v);
    }

    public static void setReadCount(int v) {
        MMKV.defaultMMKV().encode("number_readed", v);
    }

    public static void setIdeasCount(int v) {
        MMKV.defaultMMKV().encode("number_ideas", v);
    }

    public static void setNotifyCount(int v) {
        MMKV.defaultMMKV().encode("number_notify", v);
    }

    public static void incrementIdeasCount() {
        setIdeasCount(getIdeasCount() + 1);
    }

    /**
     * No floor is applied before saving; getIdeasCount clamps the value when it is read back.
     */
    public static void decrementIdeasCount() {
        setIdeasCount(getIdeasCount() - 1);
    }

    public static void incrementHistoryCount() {
        // Unlike the other counters, the history count has no getter here, so it is read and
        // clamped inline.
        int r = MMKV.defaultMMKV().decodeInt("number_history");
        if (r < 0) r = 0;
        setHistoryCount(r + 1);
    }

    public static void decrementUnderlineCount() {
        setUnderlineCount(getUnderlineCount() - 1);
    }
}

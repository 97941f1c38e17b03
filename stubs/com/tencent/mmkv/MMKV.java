// Stand-in for MMKV (com.tencent:mmkv), whose AAR holds only native libraries that can't load on the JVM.
// Keeps the default instance's values in the app's SharedPreferences, so they survive a restart.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class MMKV {
    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Called once by the Application before any screen reads a value. Returns the folder the values live in.
     */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new Application (one per Robolectric test) reads its own values.
        defaultInstance = null;
        return new File(appContext.getDataDir(), "shared_prefs").getPath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value instanceof Number ? ((Number) value).longValue() != 0 : defaultValue;
    }

    /**
     * A number stored under another width (e.g. a long) is read back cut to an int, as MMKV reads its varint.
     */
    public int decodeInt(String key) {
        Object value = prefs.getAll().get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public String decodeString(String key, String defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /**
     * MMKV is also a SharedPreferences; this is the one read the app makes through that face.
     */
    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }
}

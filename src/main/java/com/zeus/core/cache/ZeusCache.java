/*
 * Reads and writes strings in one private preferences file; a key that was never written reads as
 * null.
 */
package com.zeus.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.zeus.core.ZeusSDK;

/**
 * Values that the parts of an app share, kept in the SharedPreferences of ZeusSDK's context.
 */
public class ZeusCache {

    private static final String PREFS_NAME = "zeus_cache";

    private static final ZeusCache instance = new ZeusCache();

    private ZeusCache() {

    }

    public static ZeusCache getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Looked up on each call from ZeusSDK's stored context, so ZeusSDK.init must have run
        // first.
        return ZeusSDK.getInstance().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        prefs().edit().putString(key, value).apply();
    }
}

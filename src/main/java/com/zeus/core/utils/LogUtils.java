/*
 * Static wrappers that pass debug and warning messages to Android's Log.
 */
package com.zeus.core.utils;

import android.util.Log;

public final class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}

/*
 * Forwards an error message and its throwable to Android's error log.
 */
package com.miui.zeus.mimo.sdk.utils;

import android.util.Log;

public final class LogUtils {

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}

/*
 * Closes a resource if it is not null and swallows any IOException, so cleanup code never throws
 * from closing.
 */
package com.miui.zeus.mimo.sdk.utils.io;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }
}

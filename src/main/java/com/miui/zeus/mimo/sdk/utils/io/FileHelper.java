package com.miui.zeus.mimo.sdk.utils.io;

import java.io.File;

public final class FileHelper {

    /**
     * @return true for an existing, readable file (not a directory)
     */
    public static boolean isFileAvailable(File file) {
        return file != null && file.isFile() && file.canRead();
    }
}

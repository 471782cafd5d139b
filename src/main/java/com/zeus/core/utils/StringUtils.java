package com.zeus.core.utils;

public final class StringUtils {

    /**
     * @return true when s holds only letters, digits and underscores
     */
    public static boolean isNormalStr(String s) {
        return s.matches("[A-Za-z0-9_]+");
    }
}

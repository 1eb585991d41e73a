package com.sysaria.sdk.utils;

/**
 * String helpers.
 */
public class AndroidUtils {
    /**
     * "abc" gives "Abc"; null or "" stays as it is.
     */
    public static String toUpperCaseFirstOne(String s) {
        // A string that already starts upper-case comes back as the same object.
        if (s == null || s.isEmpty() || Character.isUpperCase(s.charAt(0))) {
            return s;
        }
        // Only the first char changes: "aBC" gives "ABC".
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}

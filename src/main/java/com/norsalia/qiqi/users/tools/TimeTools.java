package com.norsalia.qiqi.users.tools;

import java.util.Locale;

/**
 * Time spans as text.
 */
public class TimeTools {

    /** Milliseconds left as "HH:mm:ss", e.g. 309000 gives "00:05:09". Negative counts as 0. */
    public static String getCountTimeByLong(long millis) {
        long total = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60);
    }
}

/*
 * Holds only a private log tag set to the class's simple name.
 */
package com.selnodex.utils;

public class FileSizeUtil {
    private static final String TAG = FileSizeUtil.class
            .getSimpleName();
}

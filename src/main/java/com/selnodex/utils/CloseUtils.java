/*
 * Holds no members besides a private constructor that throws, so the class cannot be instantiated.
 */
package com.selnodex.utils;

/**
 * <pre>
 *     desc  : 关闭相关工具类
 * </pre>
 */
public final class CloseUtils {

    private CloseUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


}

/*
 * Holds storage-related constants; its Unit annotation has source retention, so the compiler
 * discards it.
 */
package com.selnodex.utils.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 存储相关的常量
 */
public final class MemoryConstants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }
}

/*
 * Holds time-related constants; the Unit annotation exists only in source and leaves no trace in
 * compiled classes.
 */
package com.selnodex.utils.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 时间相关的常量
 */
public final class TimeConstants {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }
}

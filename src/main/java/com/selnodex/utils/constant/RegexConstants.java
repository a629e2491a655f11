package com.selnodex.utils.constant;

/**
 * 正则表达式常量
 */
public final class RegexConstants {
}

/*
 * Declares no fields or methods, so it holds no configuration values.
 */
package com.selnodex.net;

public class CacheTimeConfig {
}

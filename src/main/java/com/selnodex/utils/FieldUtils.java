/*
 * Declares an empty class with no fields or methods.
 */
package com.selnodex.utils;

public class FieldUtils {
}

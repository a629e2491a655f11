/*
 * Throws a NullPointerException naming the argument when it is null, and otherwise returns it
 * unchanged so it can be used inline.
 */
package com.selnodex.utils;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, String name) {
        if (reference == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return reference;
    }
}

/*
 * Empty class with no fields or methods.
 */
package com.selnodex.net;

public class SaveResponceDate {
}

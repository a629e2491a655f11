/*
 * Empty interface with no members; ApiRequester and BaseNetUtis both implement it.
 */
package com.selnodex.net;

public interface BaseState {
}

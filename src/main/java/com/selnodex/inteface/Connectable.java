/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.selnodex.inteface;

public interface Connectable {

}

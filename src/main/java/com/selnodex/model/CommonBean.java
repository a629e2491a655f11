/*
 * An empty class with no fields or methods.
 */
package com.selnodex.model;

public class CommonBean {

}

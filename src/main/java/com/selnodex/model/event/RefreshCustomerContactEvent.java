/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.selnodex.model.event;

public class RefreshCustomerContactEvent {
}

/*
 * Checked exception carrying the failure message passed to DateCallBack.onFailure.
 */
package com.selnodex.net;

public class ServiceException extends Exception {
    public ServiceException() {
        super();
    }

    public ServiceException(String error) {
        super(error);
    }
}

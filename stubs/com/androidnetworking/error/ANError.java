// Stand-in for Fast Android Networking's error (see AndroidNetworking): a failed fetch, or a
// server's answer that is not 2xx.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}

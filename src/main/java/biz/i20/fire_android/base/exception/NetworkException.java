/*
 * Runtime exception pairing a cause with an ErrorResponse; getCause returns the stored field, not
 * Throwable's own cause, which stays unset.
 */
package biz.i20.fire_android.base.exception;

import app.api.ErrorResponse;

public class NetworkException extends RuntimeException {
    private final Throwable cause;
    private final ErrorResponse response;

    public NetworkException(Throwable cause, ErrorResponse response){
        this.cause = cause;
        this.response = response;
    }

    public ErrorResponse getResponse(){
        return response;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }
}

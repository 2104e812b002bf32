package com.dordetro.volley;

/**
 * Error indicating that there was an authentication failure when performing a Request.
 */
@SuppressWarnings("serial")
public class AuthFailureError extends Exception {
    /**
     * Only a message is kept; no cause is attached.
     */
    public AuthFailureError(String message) {
        super(message);
    }
}

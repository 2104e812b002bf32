package com.dordetro.volley.toolbox;

import com.dordetro.volley.AuthFailureError;
import com.dordetro.volley.Request;

import java.io.IOException;
import java.util.Map;

/**
 * An HTTP stack that answers with an {@link HttpResponse}.
 */
public abstract class BaseHttpStack {
    /**
     * Answers with this package's HttpResponse; HttpStack answers with an org.apache.http response
     * instead.
     */
    public abstract HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}

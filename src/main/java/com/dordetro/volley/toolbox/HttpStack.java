package com.dordetro.volley.toolbox;

import com.dordetro.volley.AuthFailureError;
import com.dordetro.volley.Request;

import java.io.IOException;
import java.util.Map;

/**
 * A legacy HTTP stack that answers with an org.apache.http response.
 */
@SuppressWarnings("deprecation")
public interface HttpStack {
    /**
     * AdaptedHttpStack wraps such a stack so it can be used where a BaseHttpStack is expected.
     */
    org.apache.http.HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}

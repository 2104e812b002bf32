/*
 * Lets an older HttpStack serve where a BaseHttpStack is expected. executeRequest hands the
 * request to the wrapped stack, then turns the Apache response into this library's HttpResponse.
 * Apache connect timeouts become SocketTimeoutException. Each Apache header is copied in order
 * into a com.dordetro.volley.Header, and the body is passed on as a stream with its declared
 * length.
 */
package com.dordetro.volley.toolbox;

import com.dordetro.volley.AuthFailureError;
import com.dordetro.volley.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * Adapter used to bridge from {@link BaseHttpStack} to {@link HttpStack}.
 */
@SuppressWarnings("deprecation")
class AdaptedHttpStack extends BaseHttpStack {

    private final HttpStack mHttpStack;

    AdaptedHttpStack(HttpStack httpStack) {
        this.mHttpStack = httpStack;
    }

    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        org.apache.http.HttpResponse httpResponse = null;

        try {
            httpResponse = mHttpStack.performRequest(request, additionalHeaders);
        } catch (ConnectTimeoutException connectTimeoutException) {
            // Callers of BaseHttpStack see only the standard java.net timeout type, and the
            // original message is kept.
            throw new SocketTimeoutException(connectTimeoutException.getMessage());
        }

        int statusCode = httpResponse.getStatusLine().getStatusCode();

        Header[] headers = httpResponse.getAllHeaders();
        List<com.dordetro.volley.Header> headerList = new ArrayList<>(headers.length);
        for (Header header : headers) {
            headerList.add(new com.dordetro.volley.Header(header.getName(),
                    header.getValue()));
        }

        // With no entity the response carries only the status and headers.
        if (httpResponse.getEntity() == null) {
            return new HttpResponse(statusCode, headerList);
        } else {
            // Need to explicitly cast this long to int to invoke the correct
            // constructor.
            long contentLength = httpResponse.getEntity().getContentLength();

            // Rejects lengths outside int range: for example 3000000000 casts to a different int,
            // the comparison fails, and an IOException is thrown instead of a wrapped length being
            // passed on.
            if ((int) contentLength != contentLength) {
                throw new IOException("Response too large: " + contentLength);
            }

            return new HttpResponse(statusCode, headerList,
                    (int) httpResponse.getEntity().getContentLength(),
                    httpResponse.getEntity().getContent());
        }
    }
}

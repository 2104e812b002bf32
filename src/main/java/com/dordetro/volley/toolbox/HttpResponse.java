/*
 * Holds one HTTP answer in final fields: status code, header list, body length and body stream.
 * The two-argument constructor is for answers without a body; it stores -1 as the length and null
 * as the stream.
 */
package com.dordetro.volley.toolbox;

import com.dordetro.volley.Header;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * A response from an HTTP server: status, headers and, where there is a body, its length and content.
 */
public final class HttpResponse {
    private final int mStatusCode;
    private final List<Header> mHeaders;
    private final int mContentLength;
    private final InputStream mContent;

    public HttpResponse(int statusCode, List<Header> headers) {
        this(statusCode, headers, -1, null);
    }

    public HttpResponse(int statusCode, List<Header> headers, int contentLength, InputStream content) {
        this.mStatusCode = statusCode;
        this.mHeaders = headers;
        this.mContentLength = contentLength;
        this.mContent = content;
    }

    public final int getStatusCode() {
        return this.mStatusCode;
    }

    public final List<Header> getHeaders() {
        // Wraps the stored list in a read-only view on every call. Callers cannot change it, but
        // later changes to the list passed to the constructor still show through.
        return Collections.unmodifiableList(this.mHeaders);
    }

    public final int getContentLength() {
        return this.mContentLength;
    }

    public final InputStream getContent() {
        return this.mContent;
    }
}

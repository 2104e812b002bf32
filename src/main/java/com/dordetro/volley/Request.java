package com.dordetro.volley;

/**
 * Base class for a request: the URL that a stack sends it to.
 */
public abstract class Request<T> {
    private final String mUrl;

    /**
     * The URL is kept as given and never checked.
     */
    public Request(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        return this.mUrl;
    }
}

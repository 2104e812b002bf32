/*
 * Immutable name/value pair for one HTTP header: equality compares both fields with
 * TextUtils.equals, and hashCode combines the two string hashes with multiplier 31, so headers
 * with equal name and value act as the same key in maps and sets.
 */
package com.dordetro.volley;

import android.text.TextUtils;

/**
 * A simple model of an HTTP header.
 */
public final class Header {
    private final String mName;
    private final String mValue;

    public Header(String name, String value) {
        this.mName = name;
        this.mValue = value;
    }

    public final String getName() {
        return this.mName;
    }

    public final String getValue() {
        return this.mValue;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Header header = (Header) o;
        return TextUtils.equals(this.mName, header.mName) && TextUtils.equals(this.mValue, header.mValue);
    }

    public final int hashCode() {
        // Both fields are dereferenced here, so hashing needs a non-null name and value.
        return (this.mName.hashCode() * 31) + this.mValue.hashCode();
    }

    public final String toString() {
        return "Header[name=" + this.mName + ",value=" + this.mValue + "]";
    }
}

// Stand-in for the ad SDK: a native ad view binder that lacks a view.
package com.dordetro.sdk;

@SuppressWarnings("serial")
public class BadImplementationException extends Exception {
	public BadImplementationException(String message) {
		super(message);
	}
}

/*
 * Checks how AdaptedHttpStack turns the Apache-style response of an HttpStack into the toolbox
 * HttpResponse. Status, headers in their order and body must come through; a response without an
 * entity must give null content. A ConnectTimeoutException must surface as SocketTimeoutException,
 * and a content length too large for an int must fail with IOException.
 */
package com.dordetro.volley.toolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.dordetro.volley.Header;
import com.dordetro.volley.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Collections;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;

public class AdaptedHttpStackTest {

	/**
	 * Wraps the given stack and sends one bare GET-style request with no extra headers; each
	 * test's lambda ignores both and returns or throws what the test needs.
	 */
	private static HttpResponse execute(HttpStack stack) throws Exception {
		return new AdaptedHttpStack(stack).executeRequest(new Request<String>("http://localhost/a") { },
				Collections.emptyMap());
	}

	@Test
	public void responseComesThrough() throws Exception {
		BasicHttpResponse answer = new BasicHttpResponse(HttpVersion.HTTP_1_1, 201, "Created");
		answer.addHeader("X-One", "1");
		answer.addHeader("Set-Cookie", "a=b");
		answer.setEntity(new ByteArrayEntity("hello".getBytes()));
		HttpResponse response = execute((r, h) -> answer);
		assertEquals(201, response.getStatusCode());
		// Header order and repeated names such as Set-Cookie must survive the conversion.
		assertEquals(Arrays.asList(new Header("X-One", "1"), new Header("Set-Cookie", "a=b")), response.getHeaders());
		// "hello" is five bytes, so the entity's length must pass through unchanged.
		assertEquals(5, response.getContentLength());
		assertArrayEquals("hello".getBytes(), response.getContent().readAllBytes());
	}

	@Test
	public void noEntityGivesNoContent() throws Exception {
		HttpResponse response = execute((r, h) -> new BasicHttpResponse(HttpVersion.HTTP_1_1, 204, "No Content"));
		assertEquals(204, response.getStatusCode());
		assertNull(response.getContent());
	}

	@Test
	public void connectTimeoutBecomesSocketTimeout() {
		assertThrows(SocketTimeoutException.class, () -> execute((r, h) -> {
			throw new ConnectTimeoutException("slow");
		}));
	}

	@Test
	public void lengthPastIntThrows() {
		BasicHttpResponse answer = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		BasicHttpEntity entity = new BasicHttpEntity();
		// Integer.MAX_VALUE + 1 is 2147483648, one past what an int holds.
		entity.setContentLength(Integer.MAX_VALUE + 1L);
		answer.setEntity(entity);
		assertThrows(IOException.class, () -> execute((r, h) -> answer));
	}
}

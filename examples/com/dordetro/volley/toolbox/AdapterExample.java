/*
 * Shows AdaptedHttpStack turning a legacy stack's org.apache.http answer into an HttpResponse. A
 * lambda HttpStack answers 200 with a text/plain header and a body that names the request URL, and
 * the test prints the adapted status, headers, length and decoded body.
 */
package com.dordetro.volley.toolbox;

import com.dordetro.volley.Header;
import com.dordetro.volley.Request;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;

/** Example: a caller hands AdaptedHttpStack its legacy HttpStack and reads the HttpResponse. */
public class AdapterExample {
	@Test
	public void run() throws Exception {
		HttpStack legacyStack = (request, additionalHeaders) -> {
			BasicHttpResponse answer = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
			answer.addHeader("Content-Type", "text/plain");
			answer.setEntity(new StringEntity("answer to " + request.getUrl()));
			return answer;
		};
		// Request is abstract, so an empty anonymous subclass is enough to carry the URL; the
		// empty map means no extra headers.
		HttpResponse response = new AdaptedHttpStack(legacyStack)
				.executeRequest(new Request<String>("http://localhost/hello") { }, Collections.emptyMap());
		System.out.println("status: " + response.getStatusCode());
		for (Header header : response.getHeaders()) {
			System.out.println("header: " + header);
		}
		System.out.println("length: " + response.getContentLength());
		System.out.println("content: " + new String(response.getContent().readAllBytes(), StandardCharsets.UTF_8));
	}
}

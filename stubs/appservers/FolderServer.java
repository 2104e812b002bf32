/*
 * Stand-in for the app's servers (the media server and the geo service that http.java names): an HTTP server
 * on 127.0.0.1 that answers GET and POST alike with the file <folder>/<host>/<path>, or with 404. The JVM's
 * proxy settings (http.proxyHost, http.proxyPort) send the app's requests to it, so the app's URLs stay as
 * they are written.
 */
package appservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class FolderServer {
	private final HttpServer server;

	public FolderServer(final File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> answer(folder, exchange));
		server.start();
	}

	private static void answer(File folder, HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host").split(":")[0];
		File file = new File(new File(folder, host), uri.getPath());
		exchange.getRequestBody().readAllBytes();
		if (file.isFile()) {
			byte[] body = Files.readAllBytes(file.toPath());
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		} else {
			exchange.sendResponseHeaders(404, -1);
		}
		exchange.close();
	}

	/** Points the JVM's HTTP proxy settings at this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}
}

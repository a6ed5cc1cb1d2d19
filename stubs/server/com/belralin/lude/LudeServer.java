// Stand-in for the app's backend (http://203.0.113.10/lude/...), which no machine here can reach: a small
// HTTP server on 127.0.0.1 with its content from data.json and the readings it is sent kept in memory.
// The JVM's http.proxyHost/http.proxyPort send the app's requests here.
package com.belralin.lude;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class LudeServer {
	private HttpServer server;

	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange ex) throws IOException {
		byte[] body = "{\"status\":0,\"msg\":\"没有此接口\"}".getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}

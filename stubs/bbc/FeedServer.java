// Stand-in for the BBC News feed server (http://feeds.bbci.co.uk/news/rss.xml), which can't be reached here:
// an HTTP server on 127.0.0.1 that serves the sample feed stubs/bbc/rss.xml. start() makes it the JVM's HTTP
// proxy (http.proxyHost / http.proxyPort), so the app's feed URL reaches it as written.
package bbc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FeedServer {
    public static HttpServer start() throws IOException {
        final byte[] feed = Files.readAllBytes(Paths.get("stubs/bbc/rss.xml"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request gets the same fixed sample feed, unlike the live feed, whose stories
        // change.
        server.createContext("/news/rss.xml", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", "application/rss+xml");
                exchange.sendResponseHeaders(200, feed.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(feed);
                }
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}

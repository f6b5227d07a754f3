/*
 * Stand-in for the essay website that the app scrapes, which these machines can't reach. It serves
 * the files of a folder: a request for http://HOST/PATH gets FOLDER/HOST/PATH, and
 * FOLDER/HOST/PATH/index.html for a path that ends in /; 404 when there is none. The app reaches it
 * through the JVM's http.proxyHost and http.proxyPort settings, so its URLs stay as they are.
 */
package zuowen;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class EssaySite {

    private final HttpServer server;

    /** Starts serving folder on a free port of 127.0.0.1 and points the JVM's proxy at it. */
    public EssaySite(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().endsWith("/") ? uri.getPath() + "index.html" : uri.getPath();
            File file = new File(new File(folder, String.valueOf(uri.getHost())), path);
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "not found".getBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }
}

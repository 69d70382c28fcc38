// Stand-in for the internet as the app sees it (this machine is offline): once installed, the app's
// connectivity check, a request for https://www.google.com/, is answered 200 by a server on loopback,
// and every other https host is refused, so nothing leaves the machine. The app's code and its URL
// stay as they are; other protocols (the loopback stand-ins' http) keep the JDK's own handlers.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class Internet {
    private static HttpServer server;

    private Internet() {
    }

    /** Installs the stand-in for this process (once; later calls do nothing). */
    public static synchronized void install() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Answers every path with 200 and no body, where the real site returns a page.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        final int port = server.getAddress().getPort();
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!"www.google.com".equalsIgnoreCase(url.getHost())) {
                    throw new ConnectException("refused: " + url.getHost() + " (no internet here)");
                }
                // The result is plain HTTP, so a cast to HttpsURLConnection fails.
                return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), port, url.getFile()).openConnection();
            }
        });
    }
}

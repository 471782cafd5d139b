// Stand-in for the Aliyun log service: takes web-tracking requests on 127.0.0.1 and prints each event.
package aliyun;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.AbstractMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Answers GET /logstores/{logStore}/track?APIVersion=0.6.0&key=value... with 200 and prints the
 * event as one line: the log store, then its fields sorted by key.
 * Run: java stubs/aliyun/LogServer.java [port], port 8710 by default.
 */
public class LogServer {

    // Each event received: the log store, and its fields sorted by key
    public final BlockingQueue<Map.Entry<String, Map<String, String>>> received = new LinkedBlockingQueue<>();

    private final HttpServer server;

    public LogServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/logstores/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String[] path = exchange.getRequestURI().getPath().split("/");
                Map<String, String> fields = new TreeMap<>();
                String query = exchange.getRequestURI().getRawQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    int eq = pair.indexOf('=');
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
                fields.remove("APIVersion");
                System.out.println(path[2] + " " + fields);
                received.add(new AbstractMap.SimpleEntry<>(path[2], fields));
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8710;
        new LogServer(port);
        System.out.println("Aliyun log service stand-in listening on 127.0.0.1:" + port);
    }
}

// Stand-in for the exchange-rate web service: a local HTTP server on 127.0.0.1 serving /latest.json
// and /currencies.json from the data file rates/rates.json; query strings such as ?app_id= are ignored.
package rates;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class RateServer {

    private final HttpServer server;

    private RateServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on the given port of 127.0.0.1; 0 picks a free port. */
    public static RateServer start(int port) {
        try {
            JSONObject data = new JSONObject(read("/rates/rates.json"));
            // Rates are units of each currency per one unit of the base currency.
            JSONObject latest = new JSONObject()
                    .put("base", data.getString("base"))
                    .put("rates", data.getJSONObject("rates"));
            HttpServer server = HttpServer.create(
                    new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/latest.json", json(latest.toString()));
            server.createContext("/currencies.json", json(data.getJSONObject("currencies").toString()));
            server.start();
            return new RateServer(server);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("rate server not started", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static HttpHandler json(String body) {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        };
    }

    private static String read(String resource) throws IOException {
        InputStream in = RateServer.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IOException(resource + " not on the classpath");
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}

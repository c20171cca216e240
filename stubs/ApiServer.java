// Stand-in for the app's API server: serves bundle<id>.json from its data folder, read on every request
// (else 404), and takes students' mobile numbers (+ and 8 to 15 digits, else 400) into its log.
// Run: java stubs/ApiServer.java [data folder, default stubs]; it listens on the port of api_url.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        Path folder = Path.of(args.length > 0 ? args[0] : "stubs");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18080), 0);
        server.createContext("/bundle/", exchange -> {
            String id = exchange.getRequestURI().getPath().substring("/bundle/".length());
            Path file = folder.resolve("bundle" + id + ".json");
            boolean found = id.matches("\\d+") && Files.exists(file);
            send(exchange, found ? 200 : 404, found ? Files.readString(file) : "{}");
        });
        server.createContext("/student/mobile", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String mobile = URLDecoder.decode(form.replaceFirst("^mobile=", ""), UTF_8);
            boolean valid = mobile.matches("\\+\\d{8,15}");
            if (valid) {
                System.out.println("saved mobile " + mobile);
            }
            send(exchange, valid ? 200 : 400, "{}");
        });
        server.start();
        System.out.println("ApiServer on " + server.getAddress() + " serving " + folder);
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}

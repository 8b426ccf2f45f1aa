import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the translation upload's server: answers every POST on this machine with "OK" and prints the
 * body it got, URL-decoded, between two marker lines. Start: java stubs/UploadReceiver.java [port] (default 8765),
 * then start the program with -Dtranslation.upload.url=http://localhost:8765/
 */
public class UploadReceiver {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", UploadReceiver::receive);
        server.start();
        System.out.println("listening on http://localhost:" + server.getAddress().getPort() + "/");
    }

    private static void receive(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        PrintStream out = System.out;
        synchronized (out) {
            out.println("--- " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            out.println(URLDecoder.decode(new String(body, StandardCharsets.US_ASCII), StandardCharsets.UTF_8));
            out.println("--- end");
            out.flush();
        }
        byte[] answer = "OK\n".getBytes(StandardCharsets.US_ASCII);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(answer);
        }
    }
}

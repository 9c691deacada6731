/*
 * Stand-in for the audio record report server, which can't be had here. It takes each report
 * (a form POST to /audio/report), keeps it, and answers from what it received. See README.md.
 */
package reportserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AudioReportServer {

    public final HttpServer server;
    public final List<Map<String, String>> reports = new ArrayList<>();

    /**
     * Listens on the loopback address; port 0 takes a free one.
     */
    public AudioReportServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/audio/report", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String answer;
        if ("POST".equals(exchange.getRequestMethod())) {
            Map<String, String> report = new LinkedHashMap<>();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    report.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            int count;
            synchronized (reports) {
                reports.add(report);
                count = reports.size();
            }
            answer = "{\"received\":" + count + ",\"recordId\":\"" + report.get("recordId")
                    + "\",\"errorCode\":\"" + report.get("errorCode") + "\"}";
        } else {
            synchronized (reports) {
                answer = reports.toString();
            }
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AudioReportServer server = new AudioReportServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Audio report server on http://127.0.0.1:" + server.getPort() + "/audio/report");
    }
}

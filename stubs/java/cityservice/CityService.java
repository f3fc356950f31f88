// Replacement for the city service, not part of the plug-in (see README.md).
package cityservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Replacement for the city service (http://local.city.example/), which can't be had here: a
 * loopback HTTP server over its own folder. GET kbService/getKbService?cityId=... answers
 * {"data": ...} with that city's services from services.json in the folder (an empty list for a
 * city it doesn't hold); POST monitor/error and monitor/time are printed, kept and answered; any
 * other GET serves the folder's file of that path, else 404. Runs reach it through the JVM's
 * http.proxyHost / http.proxyPort, which useAsHttpProxy() points at it.
 */
public class CityService {

    private final Path mFolder;
    private final HttpServer mServer;
    private final List<String> mMonitorPosts = Collections.synchronizedList(new ArrayList<String>());

    public CityService(Path folder) throws IOException {
        mFolder = folder.toAbsolutePath().normalize();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void useAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(mServer.getAddress().getPort()));
    }

    /** The monitor posts received so far, each as "path?form-encoded body". */
    public List<String> getMonitorPosts() {
        return new ArrayList<String>(mMonitorPosts);
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("/monitor/")) {
                String post = path.substring(1) + "?" + readBody(exchange.getRequestBody());
                System.out.println("city service got " + post);
                mMonitorPosts.add(post);
                answer(exchange, 200, "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
            } else if ("/kbService/getKbService".equals(path)) {
                answer(exchange, 200, services(queryParam(exchange, "cityId")).getBytes(StandardCharsets.UTF_8));
            } else {
                Path file = mFolder.resolve(path.substring(1)).normalize();
                if (file.startsWith(mFolder) && Files.isRegularFile(file)) {
                    answer(exchange, 200, Files.readAllBytes(file));
                } else {
                    answer(exchange, 404, new byte[0]);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private String services(String cityId) throws IOException {
        try (Reader reader = Files.newBufferedReader(mFolder.resolve("services.json"), StandardCharsets.UTF_8)) {
            JsonObject cities = JsonParser.parseReader(reader).getAsJsonObject();
            JsonElement city = cityId == null ? null : cities.get(cityId);
            JsonObject answer = new JsonObject();
            answer.add("data", city != null ? city : JsonParser.parseString("{\"service\":[]}"));
            return answer.toString();
        }
    }

    private static String queryParam(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name) && kv.length == 2) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return URLDecoder.decode(bytes.toString(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

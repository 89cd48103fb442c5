package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Local stand-in for OpenWeatherMap's current-weather call (GET /data/2.5/weather?q=CITY&units=
 * metric&APPID=KEY), which the launcher's weather screen (dialogs/WeatherFragment) sends and which
 * cannot be reached here. Point the app at it with the system property
 * weather.url=http://127.0.0.1:PORT/data/2.5/weather.
 *
 * Known cities come from cities.csv (name,condition,temperature in °C). A known q answers 200 with
 * the fields the app reads: {"name":..,"weather":[{"main":..}],"main":{"temp":..}}, in °C for
 * units=metric, °F for imperial, else Kelvin. An unknown q answers 404 {"cod":"404","message":
 * "city not found"}, and a missing key 401, as the real service does.
 *
 * Run alone: java stubs/weather/WeatherStub.java [port] [cities file].
 */
public class WeatherStub {
    private final HttpServer server;
    private final Map<String, String[]> cities = new HashMap<>();

    public WeatherStub(int port, Path citiesFile) throws IOException {
        for (String line : Files.readAllLines(citiesFile, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] fields = line.split(",");
            cities.put(fields[0].toLowerCase(Locale.ROOT), fields);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/2.5/weather", this::answer);
        server.start();
    }

    /** The port actually bound (useful when started with port 0). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq).toLowerCase(Locale.ROOT), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String key = query.get("appid");
        // "London,uk" names the country after a comma; only the city part is looked up.
        String q = query.getOrDefault("q", "").split(",")[0].trim().toLowerCase(Locale.ROOT);
        String[] city = cities.get(q);
        if (key == null || key.isEmpty()) {
            send(exchange, 401, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
        } else if (city == null) {
            send(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
        } else {
            double temp = Double.parseDouble(city[2]);
            String units = query.getOrDefault("units", "");
            if (units.equals("imperial")) {
                temp = temp * 9 / 5 + 32;
            } else if (!units.equals("metric")) {
                temp = temp + 273.15;
            }
            send(exchange, 200, String.format(Locale.ROOT,
                    "{\"name\":\"%s\",\"weather\":[{\"main\":\"%s\"}],\"main\":{\"temp\":%.2f},\"cod\":200}",
                    city[0], city[1], temp));
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/weather/cities.csv");
        WeatherStub stub = new WeatherStub(port, file);
        System.out.println("weather stand-in on http://127.0.0.1:" + stub.getPort() + "/data/2.5/weather");
    }
}

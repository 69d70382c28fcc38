// Stand-in for the Google Directions web service (not reachable here), on loopback: answers
// GET ...?origin=lat,lng&destination=lat,lng&mode=m with one straight leg between the two points,
// in the service's JSON shape (status, routes[0].legs[0] with distance, duration, start/end and
// steps). Distance is the great-circle distance; duration is distance over the mode's speed.
// RouteDrawer reaches it through the "DirectionsURL" setting.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class DirectionsServer {
    private static final double EARTH_RADIUS_M = 6371008.8;
    private final HttpServer server;

    /** Starts on the loopback port given (0 = any free port). */
    public DirectionsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/maps/api/directions/json", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/maps/api/directions/json";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        // Any key parameter is ignored, while the real service answers REQUEST_DENIED without a
        // valid one.
        byte[] body = route(query.get("origin"), query.get("destination"), query.get("mode")).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String route(String origin, String destination, String mode) {
        // Only "lat,lng" pairs parse, so an address or place name gets INVALID_REQUEST here, where
        // the real service geocodes it or answers NOT_FOUND.
        double[] from = point(origin), to = point(destination);
        if (mode == null) {
            mode = "driving";
        }
        double speedKmh = mode.equals("walking") ? 5 : mode.equals("bicycling") ? 15 : mode.equals("transit") ? 30
                : mode.equals("driving") ? 50 : -1;
        if (from == null || to == null || speedKmh < 0) {
            return "{\"status\":\"INVALID_REQUEST\",\"routes\":[]}";
        }
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(to[0]);
        double dLat = lat2 - lat1, dLng = Math.toRadians(to[1] - from[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        long meters = Math.round(2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h)));
        long seconds = Math.round(meters / (speedKmh * 1000 / 3600));
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
        String[] heads = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};
        String head = heads[(int) Math.round(((bearing + 360) % 360) / 45) % 8];
        String distance = String.format(Locale.US, "{\"text\":\"%s\",\"value\":%d}", distanceText(meters), meters);
        String duration = String.format(Locale.US, "{\"text\":\"%s\",\"value\":%d}", durationText(seconds), seconds);
        String start = String.format(Locale.US, "{\"lat\":%.7f,\"lng\":%.7f}", from[0], from[1]);
        String end = String.format(Locale.US, "{\"lat\":%.7f,\"lng\":%.7f}", to[0], to[1]);
        String step = "{\"html_instructions\":\"Head <b>" + head + "</b>\",\"distance\":" + distance + ",\"duration\":" + duration
                + ",\"start_location\":" + start + ",\"end_location\":" + end + ",\"travel_mode\":\"" + mode.toUpperCase(Locale.US) + "\"}";
        // The route has no overview_polyline, bounds or summary, which the real service includes,
        // so code reading those fields finds nothing.
        return "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"distance\":" + distance + ",\"duration\":" + duration
                + ",\"start_location\":" + start + ",\"end_location\":" + end + ",\"steps\":[" + step + "]}]}]}";
    }

    private static double[] point(String latLng) {
        try {
            String[] parts = latLng.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String distanceText(long meters) {
        return meters < 1000 ? meters + " m" : String.format(Locale.US, "%.1f km", meters / 1000.0);
    }

    private static String durationText(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        if (minutes < 60) {
            return minutes + (minutes == 1 ? " min" : " mins");
        }
        long hours = minutes / 60, rest = minutes % 60;
        return hours + (hours == 1 ? " hour " : " hours ") + rest + (rest == 1 ? " min" : " mins");
    }
}

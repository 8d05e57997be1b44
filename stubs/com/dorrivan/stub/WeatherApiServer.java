// Stand-in for the device vendor's API server (a server that can't be had here), on loopback. Every
// request under /weather/ must carry the sign that the app's net/BasicInterceptor makes: lower-case
// MD5 of the query parameters other than sign, sorted by name, as "name=value" joined with "&", plus
// "&key=" and the sign key; a missing or wrong sign gets 403. It answers from a JSON data file
// (weather-data.json next to this file; read again on every request):
//   GET weather/key       -> {"code":1,"msg":"ok","data":{"lang_list":[{"lang":..,"string":{"weather_key":..}}]}}
//                            (the file's "key_code" other than 1 gives that code with no data)
//   GET weather/location  -> the file's "location" ({"latitude","longitude"}: the caller's place by IP)
//   GET weather/now?q=lat,lon|auto:ip&key=
//                         -> {"location":{"name","region","lat","lon"},"current":{"temp_c","humidity",
//                            "condition":{"text","icon":"//<this server>/icons/<icon>.png"}}} of the
//                            file's place nearest to q ("auto:ip": the place of "location", or
//                            the first place when "location" has no coordinate);
//                            the weather key is not checked
//   GET icons/<name>.png  -> a small PNG
// Paths listed in the file's "drop" array are closed with no answer (a failed call).
// Start: mvn -B -q exec:java -Dexec.mainClass=com.dorrivan.stub.WeatherApiServer -Dexec.args="8091"
// (args: port, data file, sign key), then run with -Dlauncher.api.url=http://127.0.0.1:8091/.
package com.dorrivan.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WeatherApiServer {
  public static final String DEFAULT_DATA = "stubs/com/dorrivan/stub/weather-data.json";
  private static final byte[] ICON = Base64.getDecoder().decode(
      "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4f4IBiBggFAA1zgcdmk6h0gAAAABJRU5ErkJggg==");

  private final HttpServer server;
  private final String signKey;
  private final Gson gson = new Gson();
  /** The data file answered from; may be pointed at another file at any time. */
  public volatile File data;
  /** Each request under /weather/ as "path?query", in order of arrival. */
  public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

  private WeatherApiServer(int port, File data, String signKey) throws IOException {
    this.data = data;
    this.signKey = signKey;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  /** Starts on loopback; port 0 takes a free port. */
  public static WeatherApiServer start(int port, File data, String signKey) throws IOException {
    return new WeatherApiServer(port, data, signKey);
  }

  /** Base URL of the API, ending with "/". */
  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring(1);
    String rawQuery = exchange.getRequestURI().getRawQuery();
    if (path.startsWith("icons/")) {
      exchange.getResponseHeaders().set("Content-Type", "image/png");
      exchange.sendResponseHeaders(200, ICON.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(ICON);
      }
      return;
    }
    requests.add(rawQuery == null ? path : path + "?" + rawQuery);
    JsonObject file = gson.fromJson(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8), JsonObject.class);
    if (file.has("drop")) {
      for (JsonElement e : file.getAsJsonArray("drop")) {
        if (e.getAsString().equals(path)) {
          exchange.close();
          return;
        }
      }
    }
    Map<String, String> query = parse(rawQuery);
    String sign = query.remove("sign");
    if (sign == null || !sign.equals(sign(query))) {
      send(exchange, 403, message(0, "sign error"));
      return;
    }
    switch (path) {
      case "weather/key": {
        int code = file.has("key_code") ? file.get("key_code").getAsInt() : 1;
        JsonObject body = message(code, code == 1 ? "ok" : "no weather key");
        if (code == 1) {
          JsonObject strings = new JsonObject();
          strings.addProperty("weather_key", file.get("weather_key").getAsString());
          JsonObject lang = new JsonObject();
          lang.addProperty("lang", "en");
          lang.add("string", strings);
          JsonArray langList = new JsonArray();
          langList.add(lang);
          JsonObject keyData = new JsonObject();
          keyData.add("lang_list", langList);
          body.add("data", keyData);
        }
        send(exchange, 200, body);
        return;
      }
      case "weather/location":
        send(exchange, 200, file.getAsJsonObject("location"));
        return;
      case "weather/now": {
        String q = query.getOrDefault("q", "auto:ip");
        double lat;
        double lon;
        try {
          JsonObject here = file.getAsJsonObject("location");
          JsonObject first = file.getAsJsonArray("places").get(0).getAsJsonObject();
          String[] c = !q.equals("auto:ip") ? q.split(",")
              : here.has("latitude") && here.has("longitude")
              ? new String[] {here.get("latitude").getAsString(), here.get("longitude").getAsString()}
              : new String[] {first.get("lat").getAsString(), first.get("lon").getAsString()};
          lat = Double.parseDouble(c[0].trim());
          lon = Double.parseDouble(c[1].trim());
        } catch (RuntimeException e) {
          send(exchange, 400, message(1006, "No matching location found."));
          return;
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : file.getAsJsonArray("places")) {
          JsonObject p = e.getAsJsonObject();
          double d = Math.pow(p.get("lat").getAsDouble() - lat, 2) + Math.pow(p.get("lon").getAsDouble() - lon, 2);
          if (d < best) {
            best = d;
            nearest = p;
          }
        }
        JsonObject location = new JsonObject();
        location.add("name", nearest.get("name"));
        location.add("region", nearest.get("region"));
        location.add("lat", nearest.get("lat"));
        location.add("lon", nearest.get("lon"));
        JsonObject condition = new JsonObject();
        condition.add("text", nearest.get("text"));
        condition.addProperty("icon", "//127.0.0.1:" + server.getAddress().getPort() + "/icons/" + nearest.get("icon").getAsString() + ".png");
        JsonObject current = new JsonObject();
        current.add("temp_c", nearest.get("temp_c"));
        current.add("humidity", nearest.get("humidity"));
        current.add("condition", condition);
        JsonObject body = new JsonObject();
        body.add("location", location);
        body.add("current", current);
        send(exchange, 200, body);
        return;
      }
      default:
        send(exchange, 404, message(404, "not found"));
    }
  }

  /** The sign of the query without its sign parameter, made as the app's interceptor makes it. */
  public String sign(Map<String, String> query) {
    List<String> names = new ArrayList<>(query.keySet());
    Collections.sort(names);
    List<String> parts = new ArrayList<>();
    for (String name : names) {
      parts.add(name + "=" + query.get(name));
    }
    String source = String.join("&", parts) + "&key=" + signKey;
    try {
      byte[] md5 = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
      return String.format("%032x", new BigInteger(1, md5));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Decoded parameters; a repeated name keeps its first value. */
  private static Map<String, String> parse(String rawQuery) {
    Map<String, String> query = new LinkedHashMap<>();
    if (rawQuery == null || rawQuery.isEmpty()) return query;
    for (String pair : rawQuery.split("&")) {
      int eq = pair.indexOf('=');
      String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
      String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
      query.putIfAbsent(name, value);
    }
    return query;
  }

  private static JsonObject message(int code, String msg) {
    JsonObject body = new JsonObject();
    body.addProperty("code", code);
    body.addProperty("msg", msg);
    return body;
  }

  private void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
    byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(code, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /** Arguments: port (default 8091), data file (default DEFAULT_DATA), sign key (default YOUR_SIGN_KEY). */
  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
    File data = new File(args.length > 1 ? args[1] : DEFAULT_DATA);
    String signKey = args.length > 2 ? args[2] : "YOUR_SIGN_KEY";
    WeatherApiServer s = start(port, data, signKey);
    System.out.println("Vendor API stand-in at " + s.baseUrl() + " (data " + data.getAbsolutePath() + ")");
  }
}

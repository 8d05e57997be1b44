// Stand-in for the chat-completions API server (a server that can't be had here), on loopback:
// POST /v1/chat/completions with "Authorization: Bearer <key>" and the OpenAI JSON body. A wrong or
// missing key gets 401 with an OpenAI-shaped error, as the API does; otherwise the answer is
// computed from the messages received: it repeats the last user question and counts the messages
// and the user questions of the history. It keeps the messages of the last request it got.
// Start: mvn -B -q exec:java -Dexec.mainClass=com.dorrivan.stub.ChatApiServer -Dexec.args="8090 key"
// then set SP ai_api_host to http://127.0.0.1:8090/ and ai_api_key to key (the dialog's settings).
package com.dorrivan.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ChatApiServer {
  private final HttpServer server;
  private final String key;
  private final Gson gson = new Gson();
  /** Messages of the last request answered or refused; null before any. */
  public volatile JsonArray lastMessages;

  private ChatApiServer(int port, String key) throws IOException {
    this.key = key;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/v1/chat/completions", this::handle);
    server.start();
  }

  /** Starts on loopback; port 0 takes a free port. */
  public static ChatApiServer start(int port, String key) throws IOException {
    return new ChatApiServer(port, key);
  }

  /** Base URL as ai_api_host takes it, ending with "/". */
  public String host() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String body;
    try (InputStream in = exchange.getRequestBody()) {
      body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
    if (!"POST".equals(exchange.getRequestMethod())) {
      send(exchange, 405, error("Method not allowed", "invalid_request_error", null));
      return;
    }
    JsonObject request = gson.fromJson(body, JsonObject.class);
    JsonArray messages = request == null || !request.has("messages") ? new JsonArray() : request.getAsJsonArray("messages");
    lastMessages = messages;
    if (!("Bearer " + key).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
      send(exchange, 401, error("Incorrect API key provided.", "invalid_request_error", "invalid_api_key"));
      return;
    }
    String question = "";
    int questions = 0;
    for (JsonElement e : messages) {
      JsonObject m = e.getAsJsonObject();
      if (m.has("role") && "user".equals(m.get("role").getAsString())) {
        questions++;
        question = m.has("content") ? m.get("content").getAsString() : "";
      }
    }
    String answer = "You asked: " + question + " (question " + questions + ", " + messages.size() + " messages)";
    JsonObject message = new JsonObject();
    message.addProperty("role", "assistant");
    message.addProperty("content", answer);
    JsonObject choice = new JsonObject();
    choice.addProperty("index", 0);
    choice.add("message", message);
    choice.addProperty("finish_reason", "stop");
    JsonArray choices = new JsonArray();
    choices.add(choice);
    JsonObject response = new JsonObject();
    response.addProperty("id", "chatcmpl-standin-" + System.nanoTime());
    response.addProperty("object", "chat.completion");
    response.addProperty("model", request != null && request.has("model") ? request.get("model").getAsString() : "");
    response.add("choices", choices);
    send(exchange, 200, response);
  }

  private static JsonObject error(String message, String type, String code) {
    JsonObject error = new JsonObject();
    error.addProperty("message", message);
    error.addProperty("type", type);
    error.addProperty("code", code);
    JsonObject body = new JsonObject();
    body.add("error", error);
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

  /** Arguments: port (default 8090), key (default "sk-standin"). */
  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
    String key = args.length > 1 ? args[1] : "sk-standin";
    ChatApiServer s = start(port, key);
    System.out.println("Chat API stand-in at " + s.host() + " (key " + key + ")");
  }
}

package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on 127.0.0.1 that
 * serves the ContactsApi endpoints the app calls. It keeps every request body it is sent, per
 * path, and answers from what it holds.
 */
public class BackendServer {

    private final HttpServer server;
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    private final Map<String, Function<JsonObject, JsonObject>> endpoints = new HashMap<>();
    /** The registered users, by mobile number. */
    private final Map<String, JsonObject> users = new HashMap<>();
    /** The occupations a user may choose from: the stand-in's own data. */
    private static final String[] OCCUPATIONS = {"Health worker", "Teacher", "Farmer", "Driver", "Shop keeper", "Student"};

    public BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        endpoints.put("/OKDollar/ErrorCatch", this::saveErrorReport);
        endpoints.put("/UserRegistration/Post", this::register);
        endpoints.put("/UserRegistration/Login", this::login);
        endpoints.put("/Occupation/GetOccupation", this::occupations);
        server.createContext("/", this::handle);
    }

    /**
     * Starts serving and returns the base address for ApiClient.serverUrl.
     */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The bodies posted to a path so far, oldest first.
     */
    public synchronized List<JsonObject> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, Collections.emptyList()));
    }

    private JsonObject saveErrorReport(JsonObject report) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", 200);
        answer.addProperty("Message", "Saved");
        answer.addProperty("Data", received("/OKDollar/ErrorCatch").size());
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Function<JsonObject, JsonObject> endpoint = endpoints.get(path);
        int status = 404;
        JsonObject answer = new JsonObject();
        if (endpoint != null && "POST".equals(exchange.getRequestMethod())) {
            JsonElement body = new JsonParser().parse(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            JsonObject request = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            synchronized (this) {
                received.computeIfAbsent(path, p -> new ArrayList<>()).add(request);
                answer = endpoint.apply(request);
            }
            status = 200;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject register(JsonObject request) {
        JsonObject answer = new JsonObject();
        JsonObject details = request.has("UserDetails") ? request.getAsJsonObject("UserDetails") : new JsonObject();
        String number = details.has("MobileNumber") ? details.get("MobileNumber").getAsString() : "";
        if (number.isEmpty()) {
            answer.addProperty("Code", 300);
            answer.addProperty("Message", "Mobile number is missing");
            return answer;
        }
        users.put(number, details);
        answer.addProperty("Code", 200);
        answer.addProperty("Message", "Registered");
        return answer;
    }

    private JsonObject login(JsonObject request) {
        JsonObject answer = new JsonObject();
        String number = request.has("MobileNumber") ? request.get("MobileNumber").getAsString() : "";
        JsonObject user = users.get(number);
        if (user == null) {
            answer.addProperty("Code", 404);
            answer.addProperty("Message", "This number is not registered");
            return answer;
        }
        JsonObject item = new JsonObject();
        item.addProperty("Name", user.get("Name").getAsString());
        item.addProperty("MobileNumber", number);
        item.addProperty("QRId", "");
        JsonArray data = new JsonArray();
        data.add(item);
        answer.addProperty("Code", 200);
        answer.addProperty("Message", "Logged in");
        answer.add("Data", data);
        return answer;
    }

    private JsonObject occupations(JsonObject request) {
        JsonArray data = new JsonArray();
        for (int i = 0; i < OCCUPATIONS.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("Id", String.valueOf(i + 1));
            item.addProperty("Name", OCCUPATIONS[i]);
            data.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", 200);
        answer.addProperty("Message", "Occupations");
        answer.add("Data", data);
        return answer;
    }
}

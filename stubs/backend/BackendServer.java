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
import java.util.Set;
import java.util.TreeSet;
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
        endpoints.put("/Device/BlockBlutoothDetails", this::saveBlockedDevices);
        endpoints.put("/Category/GetAppSettings", this::appSettings);
        endpoints.put("/UserRegistration/Post", this::register);
        endpoints.put("/UserRegistration/Login", this::login);
        endpoints.put("/Occupation/GetOccupation", this::occupations);
        endpoints.put("/Category/GetCategory", this::categories);
        endpoints.put("/QRInfo/Post", this::saveQrInfo);
        endpoints.put("/QRInfo/Scan", this::saveScan);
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

    private final Map<String, Set<String>> blockedDevices = new HashMap<>();

    /**
     * Keeps, per user (UserDetails.MobileNumber), the devices sent with IsBlocked "1" and drops
     * those sent with "0"; answers with the user's blocked device ids.
     */
    private JsonObject saveBlockedDevices(JsonObject request) {
        JsonObject user = request.getAsJsonObject("UserDetails");
        JsonObject devices = request.getAsJsonObject("DeviceDetails");
        JsonObject answer = new JsonObject();
        if (user == null || !user.has("MobileNumber") || devices == null) {
            answer.addProperty("Code", 400);
            answer.addProperty("Message", "UserDetails.MobileNumber and DeviceDetails are needed");
            return answer;
        }
        Set<String> blocked = blockedDevices.computeIfAbsent(user.get("MobileNumber").getAsString(), u -> new TreeSet<>());
        String[][] lists = {{"BlueTooth", "Bluetoothid"}, {"UltraSound", "UltraSoundid"}};
        for (String[] list : lists) {
            if (devices.has(list[0]) && devices.get(list[0]).isJsonArray()) {
                for (JsonElement element : devices.getAsJsonArray(list[0])) {
                    JsonObject item = element.getAsJsonObject();
                    String id = item.get(list[1]).getAsString();
                    if (item.has("IsBlocked") && "1".equals(item.get("IsBlocked").getAsString())) {
                        blocked.add(id);
                    } else {
                        blocked.remove(id);
                    }
                }
            }
        }
        JsonArray data = new JsonArray();
        for (String id : blocked) {
            data.add(id);
        }
        answer.addProperty("Code", 200);
        answer.addProperty("Message", "Saved");
        answer.add("Data", data);
        return answer;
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

    /**
     * The settings the server hands every user, shaped as the app's appsettings models; the
     * third-party app list names the app's own current version.
     */
    public final JsonObject appSettings = new JsonParser().parse("""
            {"Bluetooth": [{"MIN_RSSI_VALUE": "-10", "MAX_RSSI_VALUE": "-70", "MIN_RSSI_VALUE_DATA": "-10",
              "MAX_RSSI_VALUE_DATA": "-90", "TimerAlertValue": "20", "UpdateDiff": "2", "NewInsertDiff": "30",
              "BlootoothOfftime": "30000", "BlootoothNightmode": "False"}],
             "Ultra": [{"TimerAlertValue": "60"}],
             "NotificationAlert": [{"VoiceCountMax": "2", "AutoIgnoreForIDCount": "5", "NotificationDiffValue": "120"}],
             "DeviceFlat": [{"StepCountMiN": "1", "StepCountMiX": "10", "StepSeconds": "40000", "VoiceAlertMaxDay": "0",
              "TimeInterval": "10", "UpdateDiff": "10"}],
             "DataSync": [{"SyncTime": [], "CountData": "50", "StepSeconds": "60000"}],
             "Nightmode": [{"StartingTime": "20", "EndTime": "6"}],
             "ThirdPartyApps": [{"AppName": "SocialDistance", "AWSURL": "", "VersionNumber": "7",
              "PackageName": "com.evtezo.mynamar", "IsActive": true}],
             "UpdatedTime": "2026-12-01 00:00:00"}
            """).getAsJsonObject();

    private JsonObject appSettings(JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", 200);
        answer.addProperty("Message", "Success");
        answer.add("Data", appSettings);
        return answer;
    }

    private JsonObject occupations(JsonObject request) {
        return namedList(OCCUPATIONS, "Occupations");
    }

    /**
     * Answers with the names as {Id, Name} items, numbered from 1.
     */
    private static JsonObject namedList(String[] names, String message) {
        JsonArray data = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("Id", String.valueOf(i + 1));
            item.addProperty("Name", names[i]);
            data.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", 200);
        answer.addProperty("Message", message);
        answer.add("Data", data);
        return answer;
    }

    /**
     * The categories of place a QR code can stand for.
     */
    public final String[] categories = {"Home", "Shop", "Office", "Restaurant", "Hospital"};

    private JsonObject categories(JsonObject request) {
        return namedList(categories, "Success");
    }

    /**
     * The QR codes made so far, by their QRId: the QRInfo each was posted with.
     */
    public final Map<String, JsonObject> qrCodes = new HashMap<>();

    /**
     * Keeps the posted QRInfo under a new QRId and answers with the user's mobile number and that
     * id, shaped as the app's login DataItem.
     */
    private JsonObject saveQrInfo(JsonObject request) {
        JsonObject answer = new JsonObject();
        JsonObject user = request.getAsJsonObject("UserInfo");
        if (!request.has("QRInfo") || user == null || !user.has("MobileNumber")) {
            answer.addProperty("Code", 400);
            answer.addProperty("Message", "QRInfo and UserInfo.MobileNumber are needed");
            return answer;
        }
        String qrId = String.valueOf(1000 + qrCodes.size() + 1);
        JsonObject info = request.getAsJsonObject("QRInfo").deepCopy();
        info.add("MobileNumber", user.get("MobileNumber"));
        qrCodes.put(qrId, info);
        JsonObject item = new JsonObject();
        item.add("MobileNumber", user.get("MobileNumber"));
        item.addProperty("QRId", qrId);
        JsonArray data = new JsonArray();
        data.add(item);
        answer.addProperty("Code", 200);
        answer.addProperty("Message", "QR code created");
        answer.add("Data", data);
        return answer;
    }

    /**
     * The scans of each known QRId: the mobile numbers of the users who scanned it, in order.
     */
    public final Map<String, List<String>> scans = new HashMap<>();

    /**
     * Records that the user (UserInfo.MobileNumber) scanned QRInfo.QRID, when that id is known.
     */
    private JsonObject saveScan(JsonObject request) {
        JsonObject answer = new JsonObject();
        JsonObject qr = request.getAsJsonObject("QRInfo");
        JsonObject user = request.getAsJsonObject("UserInfo");
        String qrId = qr != null && qr.has("QRID") ? qr.get("QRID").getAsString() : "";
        if (!qrCodes.containsKey(qrId) || user == null || !user.has("MobileNumber")) {
            answer.addProperty("Code", 404);
            answer.addProperty("Message", "Unknown QR code " + qrId);
            return answer;
        }
        scans.computeIfAbsent(qrId, id -> new ArrayList<>()).add(user.get("MobileNumber").getAsString());
        JsonObject info = qrCodes.get(qrId);
        answer.addProperty("Code", 200);
        answer.addProperty("Message", "Check-in recorded"
                + (info.has("Name") ? " at " + info.get("Name").getAsString() : ""));
        return answer;
    }
}

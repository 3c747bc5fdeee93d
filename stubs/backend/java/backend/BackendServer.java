package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the company's backend, which is not part of the project: a small HTTP server on
 * 127.0.0.1 that answers the app's form-encoded POSTs with JSON. Its users, company and master data
 * come from backend.json; what the app sends is kept in memory.
 * Run on its own: mvn -q test-compile exec:java@backend -Dbackend.port=8089
 */
public class BackendServer {

    /** A backend call: the form fields in, the JSON text out. */
    public interface Call {
        String answer(Map<String, String> form) throws JSONException;
    }

    public static final String LOGIN_PATH = "/Dashboard/mobile_login";
    public static final String API_PATH = "/api/";

    final HttpServer server;
    final JSONObject data;
    final Map<String, Call> calls = new HashMap<>();

    public BackendServer(int port) throws IOException, JSONException {
        data = new JSONObject(read(BackendServer.class.getResourceAsStream("/backend.json")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        calls.put(LOGIN_PATH, this::login);
        BillCalls.register(this);
        SyncCalls.register(this);
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        backend.start();
        System.out.println("backend stub: login URL " + backend.loginUrl() + ", base URL " + backend.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String loginUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + LOGIN_PATH;
    }

    /** Where every call but the login goes; the app appends the call's name. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API_PATH;
    }

    /** Adds an API call, answered at baseUrl() + name. */
    public void register(String name, Call call) {
        calls.put(API_PATH + name, call);
    }

    String login(Map<String, String> form) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("user").equals(form.get("user"))) {
                if (!user.getString("pass").equals(form.get("pass"))) {
                    return new JSONObject().put("status", "failed").put("msg", "Wrong password").toString();
                }
                JSONObject company = data.getJSONObject("company");
                JSONObject reply = new JSONObject(company.toString())
                        .put("status", "success")
                        .put("emp_id", user.getString("emp_id"))
                        .put("name", user.getString("name"))
                        .put("tSha1", mirror(baseUrl()));
                return reply.toString();
            }
        }
        return new JSONObject().put("status", "failed").put("msg", "Unknown user").toString();
    }

    /**
     * The app's base URL table: each character swapped with its mirror in the table. The login
     * reply carries the base URL through it.
     */
    static String mirror(String text) {
        String table = "abcdefghijklmnopqrstuvwxyz0123456789.,:/_";
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            out.append(table.charAt(table.length() - 1 - table.indexOf(c)));
        }
        return out.toString();
    }

    void handle(HttpExchange exchange) throws IOException {
        Call call = calls.get(exchange.getRequestURI().getPath());
        int status = 200;
        String body;
        if (call == null) {
            status = 404;
            body = "{}";
        } else {
            try {
                synchronized (this) {
                    body = call.answer(parseForm(read(exchange.getRequestBody())));
                }
            } catch (JSONException | RuntimeException e) {
                status = 500;
                body = new JSONObject().toString();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}

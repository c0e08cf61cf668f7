/*
 * Backend stand-in: a small working replacement of the app's server, which can't be had here.
 * JDK only. It serves every endpoint that h.b.a.network.ApiService declares, matched by the
 * file name at the end of the path (user-login.php, ...), reads GET query and POST form fields,
 * and answers in the JSON the app's reply classes read. It holds real state: users, one live
 * token per user (a new sign-in makes the old one stale, sign-out drops it), wallets, the users'
 * plans and bookings. Catalogue data comes from the TSV files in data/ beside it.
 *
 * Start: java -cp target/test-classes synex.backend.Backend 8080   (after mvn test-compile)
 * Tests start it in-process with Backend.start(0).
 */
package synex.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {

    /** A request as the routes see it: query and form fields merged, and the signed-in user. */
    public static class Req {
        public final Map<String, String> params = new LinkedHashMap<>();
        public String userId;

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }
    }

    /** A refusal: the route answers {status: 0, message} with this HTTP status. */
    public static class Refused extends Exception {
        public final int status;

        public Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public interface Route {
        Object handle(Req req) throws Refused;
    }

    /** Routes registered by each part's file; open ones need no token. */
    public final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final Map<String, Boolean> open = new ConcurrentHashMap<>();
    /** users by id, each a map of its sign-up fields plus "userid" and "wallet". */
    public final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Each user's held records (plans, bookings), by kind. */
    public final Map<String, List<Map<String, String>>> records = new ConcurrentHashMap<>();
    public final AtomicInteger ids = new AtomicInteger(1000);
    public HttpServer server;

    public Backend() {
        AccountRoutes.register(this);
        UpgradeRoutes.register(this);
        PackageRoutes.register(this);
        PartnershipRoutes.register(this);
        ServiceRoutes.register(this);
        ProductRoutes.register(this);
        SubscriptionRoutes.register(this);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.port());
    }

    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String file, boolean isOpen, Route route) {
        routes.put(file, route);
        open.put(file, isOpen);
    }

    public void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String file = path.substring(path.lastIndexOf('/') + 1);
        Req req = new Req();
        parse(exchange.getRequestURI().getRawQuery(), req.params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), req.params);
        int status = 200;
        Object answer;
        try {
            Route route = routes.get(file);
            if (route == null) {
                throw new Refused(404, "No such endpoint " + file);
            }
            if (!open.get(file)) {
                // the Authorization header, where the client sends one, else the jwt field
                String token = exchange.getRequestHeaders().getFirst("Authorization");
                if (token == null || token.isEmpty()) {
                    token = req.get("jwt");
                }
                req.userId = token.isEmpty() ? null : tokens.get(token);
                if (req.userId == null) {
                    throw new Refused(401, "Invalid or expired token");
                }
            }
            answer = route.handle(req);
        } catch (Refused refused) {
            status = refused.status;
            answer = map("status", 0, "message", refused.getMessage());
        }
        byte[] body = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8).trim(), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A new live token for the user; the one it had before goes stale. */
    public String issueToken(String userId) {
        tokens.values().removeIf(userId::equals);
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    public Map<String, String> user(String userId) {
        return users.get(userId);
    }

    public long wallet(String userId) {
        return Long.parseLong(users.get(userId).get("wallet"));
    }

    /** Takes the amount from the user's wallet, or refuses a purchase past the balance. */
    public synchronized long debit(String userId, String amount) throws Refused {
        long value = amount(amount);
        if (value <= 0) {
            throw new Refused(200, "Invalid amount");
        }
        long balance = wallet(userId);
        if (value > balance) {
            throw new Refused(200, "Insufficient fund in your wallet");
        }
        users.get(userId).put("wallet", String.valueOf(balance - value));
        return balance - value;
    }

    /** A money amount as the app sends it ("1,500" or "1500"); -1 when it is no number. */
    public static long amount(String text) {
        try {
            return (long) Double.parseDouble(text.replace(",", "").trim());
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    public List<Map<String, String>> records(String userId, String kind) {
        return records.computeIfAbsent(userId + "/" + kind, k -> new ArrayList<>());
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The rows of data/NAME.tsv beside this class: a header line of column names, then one row a line. */
    public static List<Map<String, String>> table(String name) {
        List<Map<String, String>> rows = new ArrayList<>();
        InputStream in = Backend.class.getResourceAsStream("data/" + name + ".tsv");
        if (in == null) {
            throw new IllegalStateException("missing data/" + name + ".tsv");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String[] header = reader.readLine().split("\t");
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                String[] cells = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < header.length; i++) {
                    row.put(header[i], i < cells.length ? cells[i] : "");
                }
                rows.add(row);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /** The first row of data/NAME.tsv whose column equals the value. */
    public static Map<String, String> find(String name, String column, String value) throws Refused {
        for (Map<String, String> row : table(name)) {
            if (row.get(column).equals(value)) {
                return row;
            }
        }
        throw new Refused(200, "Not found");
    }

    /** A JSON object from alternating names and values. */
    public static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}

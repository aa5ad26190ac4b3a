// Stand-in replacement of the Supabase server, for local runs and tests: the HTTP server.
// Serves on 127.0.0.1 the requests supabase-kt 3.x sends for the app's calls: auth (GoTrue),
// PostgREST tables/views/RPCs, storage objects, the edge functions and the realtime websocket,
// backed by a fresh PostgreSQL database per start(). See README.md beside this folder's pom.xml.
package io.miletec.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.stream.Stream;

/** Public API: {@link #start(int)}, {@link #port()}, {@link #url()}, {@link #stop()}, {@link #main}. */
public final class SupabaseServer {
    static final ObjectMapper JSON = new ObjectMapper();

    private final ServerSocket front;
    private final HttpServer http;
    private final ExecutorService pool;
    private final ExecutorService connections = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "supabase-server-connection");
        t.setDaemon(true);
        return t;
    });
    final String database;
    final Path storageRoot;
    final Auth auth;
    final Rest rest;
    final Storage storage;
    final Functions functions;
    final Realtime realtime;

    private SupabaseServer(int port) throws Exception {
        // The port's connections come to front: a websocket upgrade to the realtime endpoint is
        // served there, every other connection is passed on to the HTTP server behind it.
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress("127.0.0.1", port), 64); // binds first: a taken port fails early
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 64);
        try {
            database = Postgres.newDatabase();
        } catch (Exception e) {
            front.close();
            throw e;
        }
        storageRoot = Files.createTempDirectory("supabase-storage");
        auth = new Auth(this);
        rest = new Rest(this);
        storage = new Storage(this);
        functions = new Functions(this);
        realtime = new Realtime(this);
        pool = Executors.newFixedThreadPool(24);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        connections.execute(this::accept);
    }

    /**
     * Starts a server on 127.0.0.1 (port 0 = any free port) with a fresh database; starts the
     * PostgreSQL cluster first if it is not running.
     */
    public static SupabaseServer start(int port) {
        try {
            return new SupabaseServer(port);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("supabase-server could not start: " + e.getMessage(), e);
        }
    }

    public int port() {
        return front.getLocalPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** Stops serving and drops this server's database and stored files (PostgreSQL keeps running). */
    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // closed already
        }
        realtime.stop();
        http.stop(0);
        pool.shutdownNow();
        connections.shutdownNow();
        Postgres.dropDatabase(database);
        try (Stream<Path> all = Files.walk(storageRoot)) {
            for (Path p : all.sorted(Comparator.reverseOrder()).toList()) Files.deleteIfExists(p);
        } catch (IOException ignored) {
            // best effort
        }
    }

    /** Starts on the port given (default 54321) and serves until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 54321;
        SupabaseServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("supabase-server: serving on " + s.url() + " (database " + s.database + ")");
        Thread.currentThread().join();
    }

    // ── connections ─────────────────────────────────────────────────────────────────────────────

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                connections.execute(() -> route(client));
            } catch (IOException e) {
                // the server stopped
            }
        }
    }

    /**
     * One connection to the port: the realtime websocket is served here; anything else is piped to
     * the HTTP server (its answers say Connection: close, so a client never sends an upgrade over
     * a connection that was piped).
     */
    private void route(Socket client) {
        try (client) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int b, last = 0; last != 0x0d0a0d0a && (b = in.read()) >= 0; last = last << 8 | b) {
                head.write(b);
            }
            String text = head.toString(StandardCharsets.ISO_8859_1);
            if (Realtime.isUpgrade(text)) {
                realtime.serve(client, in, text);
                return;
            }
            try (Socket upstream = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
                upstream.getOutputStream().write(head.toByteArray());
                Future<?> answers = connections.submit(() -> {
                    upstream.getInputStream().transferTo(client.getOutputStream());
                    client.shutdownOutput();
                    return null;
                });
                in.transferTo(upstream.getOutputStream());
                upstream.shutdownOutput();
                answers.get();
            }
        } catch (Exception e) {
            // the client or the server closed the connection
        }
    }

    // ── request handling ────────────────────────────────────────────────────────────────────────

    /** One HTTP request, with the caller resolved from its bearer token. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final byte[] body;
        final Auth.Claims caller; // null for the anon key or no token
        final String ip;

        Req(HttpExchange ex, Auth auth) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getRawPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String part : q.split("&")) {
                    if (part.isEmpty()) continue;
                    int eq = part.indexOf('=');
                    String k = decode(eq < 0 ? part : part.substring(0, eq));
                    String v = eq < 0 ? "" : decode(part.substring(eq + 1));
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            body = ex.getRequestBody().readAllBytes();
            caller = auth.verify(bearer());
            ip = ex.getRemoteAddress().getAddress().getHostAddress();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String bearer() {
            String a = header("Authorization");
            return a != null && a.regionMatches(true, 0, "Bearer ", 0, 7) ? a.substring(7).trim() : null;
        }

        String param(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        JsonNode json() throws IOException {
            if (body.length == 0) return JSON.createObjectNode();
            return JSON.readTree(body);
        }

        /** Text field of the JSON body, or null. */
        String field(String name) throws IOException {
            JsonNode n = json().get(name);
            return n == null || n.isNull() ? null : n.asText();
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** An error answer; the body is JSON in the shape the service concerned uses. */
    static final class HttpError extends Exception {
        final int status;
        final JsonNode body;

        HttpError(int status, JsonNode body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) {
        try {
            dispatch(ex);
        } finally {
            ex.close();
        }
    }

    private void dispatch(HttpExchange ex) {
        try {
            ex.getResponseHeaders().add("Access-Control-Allow-Origin", "*");
            if ("OPTIONS".equalsIgnoreCase(ex.getRequestMethod())) {
                ex.getResponseHeaders().add("Access-Control-Allow-Headers", "*");
                ex.getResponseHeaders().add("Access-Control-Allow-Methods", "GET,POST,PUT,PATCH,DELETE,HEAD,OPTIONS");
                send(ex, 204, null, null);
                return;
            }
            Req r = new Req(ex, auth);
            try {
                String p = r.path;
                if (p.startsWith("/auth/v1/")) auth.handle(r, p.substring(9));
                else if (p.startsWith("/rest/v1/")) rest.handle(r, p.substring(9));
                else if (p.startsWith("/storage/v1/")) storage.handle(r, p.substring(12));
                else if (p.startsWith("/functions/v1/")) functions.handle(r, p.substring(14));
                else sendJson(ex, 404, error("no route for " + p));
            } catch (HttpError e) {
                sendJson(ex, e.status, e.body);
            } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
                sendJson(ex, 400, pgError("PGRST102", "Invalid JSON body: " + e.getOriginalMessage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                sendJson(ex, 500, error(String.valueOf(e.getMessage())));
            } catch (Exception ignored) {
                // the client is gone
            }
        }
    }

    static ObjectNode error(String message) {
        ObjectNode n = JSON.createObjectNode();
        n.put("message", message);
        return n;
    }

    static ObjectNode pgError(String code, String message) {
        ObjectNode n = JSON.createObjectNode();
        n.put("code", code);
        n.putNull("details");
        n.putNull("hint");
        n.put("message", message);
        return n;
    }

    static void sendJson(HttpExchange ex, int status, JsonNode body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", JSON.writeValueAsBytes(body));
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Connection", "close");
        boolean empty = body == null || status == 204 || "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, empty ? -1 : body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ── database access ─────────────────────────────────────────────────────────────────────────

    interface Work<T> {
        T run(Connection c) throws Exception;
    }

    /** Runs work in one transaction on this server's database, as postgres (no row security). */
    <T> T admin(Work<T> work) throws Exception {
        try (Connection c = Postgres.connect(database)) {
            c.setAutoCommit(false);
            try {
                T t = work.run(c);
                c.commit();
                return t;
            } catch (Exception e) {
                c.rollback();
                throw e;
            }
        }
    }

    /**
     * Runs work in one transaction as the caller: role authenticated or anon, with
     * request.jwt.claim.sub (read by auth.uid()) and request.ip set for the transaction.
     */
    <T> T asCaller(Req r, Work<T> work) throws Exception {
        return admin(c -> {
            try (PreparedStatement ps = c.prepareStatement(
                    "select set_config('request.jwt.claim.sub', ?, true), set_config('request.ip', ?, true)")) {
                ps.setString(1, r.caller == null ? "" : r.caller.sub());
                ps.setString(2, r.ip);
                ps.execute();
            }
            try (var s = c.createStatement()) {
                s.execute(r.caller == null ? "set local role anon" : "set local role authenticated");
            }
            return work.run(c);
        });
    }

    /** PostgREST-style error for a database error. */
    static HttpError dbError(SQLException e, boolean anon) {
        String state = e.getSQLState() == null ? "" : e.getSQLState();
        int status;
        switch (state) {
            case "42501" -> status = anon ? 401 : 403;
            case "23505", "23503" -> status = 409;
            case "P0002", "42883", "42P01" -> status = 404;
            default -> status = state.startsWith("22") || state.startsWith("23") || state.startsWith("P0")
                    || state.startsWith("42") ? 400 : 500;
        }
        String msg = e.getMessage() == null ? state : e.getMessage().replaceFirst("^ERROR: ", "");
        int nl = msg.indexOf('\n');
        if (nl > 0) msg = msg.substring(0, nl);
        return new HttpError(status, pgError(state, msg));
    }
}

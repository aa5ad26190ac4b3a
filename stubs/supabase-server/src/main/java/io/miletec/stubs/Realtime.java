// Stand-in replacement of the Supabase server, for local runs and tests: realtime.
// The websocket at /realtime/v1/websocket (RFC 6455, text frames) speaking Phoenix channels as
// supabase-kt does, protocol 1.0.0 (JSON objects) or 2.0.0 (JSON arrays
// [join_ref, ref, topic, event, payload]): phx_join with postgres_changes configs, answered with
// those configs each given an id; the "phoenix" heartbeat; phx_leave. Row changes come from
// PostgreSQL: a trigger on every public table stores each insert/update/delete in
// stub.realtime_changes and calls pg_notify('realtime', ...); the listener here sends each change
// as "postgres_changes" to the channels whose configs match it (event, schema, table, and a
// filter "column=eq.value", read from the new row, or the old one for a delete).
package io.miletec.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.postgresql.PGConnection;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Realtime {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final SupabaseServer server;
    private final Set<Conn> conns = ConcurrentHashMap.newKeySet();
    private final AtomicInteger ids = new AtomicInteger();
    private final Thread listener;
    private volatile boolean running = true;

    Realtime(SupabaseServer server) {
        this.server = server;
        listener = new Thread(this::listen, "supabase-server-realtime");
        listener.setDaemon(true);
        listener.start();
    }

    void stop() {
        running = false;
        for (Conn c : conns) c.close();
        try {
            listener.join(2000);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    /** True for the head of a websocket upgrade request to the realtime endpoint. */
    static boolean isUpgrade(String head) {
        return head.startsWith("GET /realtime/v1/websocket") && head.toLowerCase().contains("\nupgrade: websocket");
    }

    /** Answers the upgrade whose request head was read from in, then serves the connection until it ends. */
    void serve(Socket socket, InputStream in, String head) throws Exception {
        String key = null;
        for (String line : head.split("\r\n")) {
            // A request with no Sec-WebSocket-Key header is still upgraded, the accept value then
            // being computed from the text null, whereas RFC 6455 has the server refuse such a
            // handshake.
            if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
        }
        String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Conn c = new Conn(socket, out, head.substring(0, head.indexOf('\n')).contains("vsn=2.0.0"));
        conns.add(c);
        try {
            c.read(new DataInputStream(in));
        } finally {
            conns.remove(c);
            c.close();
        }
    }

    /** One websocket connection and the channels joined on it (topic → join ref and configs with ids). */
    private final class Conn {
        private final Socket socket;
        private final OutputStream out;
        private final boolean arrays;
        private final Map<String, Channel> channels = new ConcurrentHashMap<>();

        Conn(Socket socket, OutputStream out, boolean arrays) {
            this.socket = socket;
            this.out = out;
            this.arrays = arrays;
        }

        void read(DataInputStream in) throws IOException {
            ByteArrayOutputStream message = new ByteArrayOutputStream();
            while (true) {
                int b0 = in.read();
                if (b0 < 0) return;
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7f;
                if (len == 126) len = in.readUnsignedShort();
                else if (len == 127) len = in.readLong();
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] data = in.readNBytes((int) len);
                if (mask != null) for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                int op = b0 & 0x0f;
                if (op == 8) {
                    frame(8, data);
                    return;
                } else if (op == 9) {
                    frame(10, data);
                } else if (op == 0 || op == 1 || op == 2) {
                    message.write(data);
                    if ((b0 & 0x80) != 0) {
                        onMessage(message.toString(StandardCharsets.UTF_8));
                        message.reset();
                    }
                }
            }
        }

        private void onMessage(String text) throws IOException {
            JsonNode m = SupabaseServer.JSON.readTree(text);
            String joinRef = arrays ? m.get(0).textValue() : m.path("join_ref").textValue();
            String ref = arrays ? m.get(1).textValue() : m.path("ref").textValue();
            String topic = arrays ? m.get(2).asText() : m.path("topic").asText();
            String event = arrays ? m.get(3).asText() : m.path("event").asText();
            JsonNode payload = arrays ? m.get(4) : m.path("payload");
            ObjectNode response = SupabaseServer.JSON.createObjectNode();
            switch (event) {
                case "phx_join" -> {
                    ArrayNode changes = response.putArray("postgres_changes");
                    for (JsonNode config : payload.path("config").path("postgres_changes")) {
                        changes.add(((ObjectNode) config.deepCopy()).put("id", ids.incrementAndGet()));
                    }
                    channels.put(topic, new Channel(joinRef != null ? joinRef : ref, changes));
                }
                case "phx_leave" -> channels.remove(topic);
                // Every event gets an ok reply here, unknown ones included, and no access token is
                // checked, whereas Supabase Realtime validates the JWT a client sends.
                default -> {
                    // heartbeat, access_token and the rest are acknowledged
                }
            }
            ObjectNode reply = SupabaseServer.JSON.createObjectNode();
            reply.put("status", "ok");
            reply.set("response", response);
            send(joinRef, ref, topic, "phx_reply", reply);
            if (event.equals("phx_leave")) send(joinRef, null, topic, "phx_close", SupabaseServer.JSON.createObjectNode());
        }

        /** Sends the change to each joined channel with configs that match it. */
        void offer(JsonNode change) throws IOException {
            // A change goes to any connection that joined a matching channel, with no row-level
            // security check, whereas Supabase Realtime only delivers postgres_changes for rows
            // the subscriber's role may select.
            for (Map.Entry<String, Channel> e : channels.entrySet()) {
                ArrayNode matched = SupabaseServer.JSON.createArrayNode();
                for (JsonNode config : e.getValue().changes) {
                    if (matches(config, change)) matched.add(config.get("id"));
                }
                if (matched.isEmpty()) continue;
                ObjectNode payload = SupabaseServer.JSON.createObjectNode();
                payload.set("ids", matched);
                payload.set("data", change);
                send(e.getValue().joinRef, null, e.getKey(), "postgres_changes", payload);
            }
        }

        private void send(String joinRef, String ref, String topic, String event, JsonNode payload) throws IOException {
            JsonNode m;
            if (arrays) {
                m = SupabaseServer.JSON.createArrayNode().add(joinRef).add(ref).add(topic).add(event).add(payload);
            } else {
                ObjectNode o = SupabaseServer.JSON.createObjectNode();
                o.put("topic", topic).put("event", event).put("ref", ref).set("payload", payload);
                m = o;
            }
            frame(1, SupabaseServer.JSON.writeValueAsBytes(m));
        }

        private void frame(int op, byte[] data) throws IOException {
            synchronized (out) {
                out.write(0x80 | op);
                if (data.length < 126) {
                    out.write(data.length);
                } else if (data.length < 65536) {
                    out.write(126);
                    out.write(data.length >> 8);
                    out.write(data.length & 0xff);
                } else {
                    out.write(127);
                    for (int i = 7; i >= 0; i--) out.write((int) ((long) data.length >> (8 * i)) & 0xff);
                }
                out.write(data);
                out.flush();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private record Channel(String joinRef, ArrayNode changes) {
    }

    /** A postgres_changes config against one change: event ("*" for any), schema, table if named, filter "col=eq.value". */
    static boolean matches(JsonNode config, JsonNode change) {
        String event = config.path("event").asText("*");
        if (!event.equals("*") && !event.equals(change.get("type").asText())) return false;
        if (!config.path("schema").asText().equals(change.get("schema").asText())) return false;
        JsonNode table = config.get("table");
        if (table != null && !table.isNull() && !table.asText().equals("*") && !table.asText().equals(change.get("table").asText())) {
            return false;
        }
        JsonNode filter = config.get("filter");
        if (filter == null || filter.isNull() || filter.asText().isEmpty()) return true;
        String f = filter.asText();
        int eq = f.indexOf('=');
        // Only eq filters are understood, and any other operator never matches here, while
        // Supabase Realtime also accepts neq, lt, lte, gt, gte and in.
        if (eq < 0 || !f.startsWith("eq.", eq + 1)) return false;
        JsonNode row = change.get(change.get("type").asText().equals("DELETE") ? "old_record" : "record");
        JsonNode value = row.get(f.substring(0, eq));
        return value != null && !value.isNull() && value.asText().equals(f.substring(eq + 4));
    }

    /** Listens on this server's database and passes each stored change, in order, to the open connections. */
    private void listen() {
        while (running) {
            try (Connection c = Postgres.connect(server.database); Statement s = c.createStatement()) {
                s.execute("listen realtime");
                PGConnection pg = c.unwrap(PGConnection.class);
                while (running) {
                    var notes = pg.getNotifications(200);
                    if (notes == null || notes.length == 0) continue;
                    try (ResultSet rs = s.executeQuery("with d as (delete from stub.realtime_changes returning id, payload) "
                            + "select payload from d order by id")) {
                        while (rs.next()) {
                            JsonNode change = SupabaseServer.JSON.readTree(rs.getString(1));
                            for (Conn conn : conns) {
                                try {
                                    conn.offer(change);
                                } catch (IOException e) {
                                    conn.close();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (!running) return;
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }
}

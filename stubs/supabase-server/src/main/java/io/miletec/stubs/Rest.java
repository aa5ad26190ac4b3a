// Stand-in replacement of the Supabase server, for local runs and tests: PostgREST.
// /rest/v1/<table or view>: GET/HEAD select (columns with alias:col renames, filters eq neq gt gte
// lt lte like ilike in is, not.<op>, or=(...)/and=(...), order, limit/offset or Range, count=exact),
// POST insert and upsert (on_conflict, merge/ignore duplicates), PATCH update, DELETE, with
// Prefer return=representation|minimal and the single-object Accept header. /rest/v1/rpc/<name>
// calls the SQL function with named arguments. Identifiers are checked against the table's real
// columns (information_schema) and quoted; every value travels as a statement parameter. Row
// ownership is the schema's row-level security, applied by running as role anon/authenticated.
package io.miletec.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import io.miletec.stubs.SupabaseServer.HttpError;
import io.miletec.stubs.SupabaseServer.Req;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Rest {
    private static final String OBJECT = "application/vnd.pgrst.object+json";
    private static final Set<String> RESERVED = Set.of("select", "order", "limit", "offset", "on_conflict", "columns");

    private final SupabaseServer server;
    /** table → (column → type usable in a cast), in column order */
    private final Map<String, Map<String, String>> tables = new ConcurrentHashMap<>();

    Rest(SupabaseServer server) {
        this.server = server;
    }

    void handle(Req r, String path) throws Exception {
        String name = SupabaseServer.decode(path);
        try {
            if (name.startsWith("rpc/")) {
                if (!r.method.equals("POST") && !r.method.equals("GET")) throw notAllowed(r);
                rpc(r, name.substring(4));
                return;
            }
            Map<String, String> cols = columns(name);
            switch (r.method) {
                case "GET", "HEAD" -> select(r, name, cols);
                case "POST" -> insert(r, name, cols);
                case "PATCH" -> update(r, name, cols);
                case "DELETE" -> delete(r, name, cols);
                default -> throw notAllowed(r);
            }
        } catch (SQLException e) {
            throw SupabaseServer.dbError(e, r.caller == null);
        }
    }

    private static HttpError notAllowed(Req r) {
        return new HttpError(405, SupabaseServer.pgError("PGRST117", "Unsupported HTTP method: " + r.method));
    }

    private static HttpError bad(String code, String message) {
        return new HttpError(400, SupabaseServer.pgError(code, message));
    }

    private Map<String, String> columns(String table) throws Exception {
        // Column lists are cached for the life of this object and never reloaded, so a table
        // altered after its first request keeps its old columns; PostgREST can reload its schema
        // cache on a NOTIFY.
        Map<String, String> cols = tables.get(table);
        if (cols != null) return cols;
        cols = server.admin(c -> {
            Map<String, String> m = new LinkedHashMap<>();
            // Only the public schema is looked up; the Accept-Profile and Content-Profile headers
            // that PostgREST uses to pick another exposed schema are ignored.
            try (PreparedStatement ps = c.prepareStatement("select column_name, data_type, udt_name from information_schema.columns"
                    + " where table_schema = 'public' and table_name = ? order by ordinal_position")) {
                ps.setString(1, table);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        String type = "ARRAY".equals(rs.getString(2)) ? rs.getString(3).substring(1) + "[]" : rs.getString(3);
                        m.put(rs.getString(1), type);
                    }
                }
            }
            return m;
        });
        if (cols.isEmpty()) {
            throw new HttpError(404, SupabaseServer.pgError("PGRST205",
                    "Could not find the table 'public." + table + "' in the schema cache"));
        }
        tables.put(table, cols);
        return cols;
    }

    private static String column(Map<String, String> cols, String table, String name) throws HttpError {
        String n = name.trim();
        if (n.length() > 1 && n.startsWith("\"") && n.endsWith("\"")) n = n.substring(1, n.length() - 1);
        if (!cols.containsKey(n)) throw bad("42703", "column " + table + "." + n + " does not exist");
        return n;
    }

    static String q(String ident) {
        return "\"" + ident.replace("\"", "\"\"") + "\"";
    }

    // ── SQL building ────────────────────────────────────────────────────────────────────────────

    /** SQL text with its parameters, bound in order. */
    static final class Sql {
        final StringBuilder text = new StringBuilder();
        final List<Object> params = new ArrayList<>();

        Sql add(String s) {
            text.append(s);
            return this;
        }

        Sql param(Object value, String castTo) {
            text.append("cast(? as ").append(castTo).append(')');
            params.add(value);
            return this;
        }

        PreparedStatement prepare(Connection c) throws SQLException {
            PreparedStatement ps = c.prepareStatement(text.toString());
            for (int i = 0; i < params.size(); i++) {
                Object v = params.get(i);
                if (v instanceof String[] arr) ps.setArray(i + 1, c.createArrayOf("text", arr));
                else ps.setObject(i + 1, v);
            }
            return ps;
        }
    }

    /** The select list over alias x: "*" or items "col", "alias:col". */
    private static String selectList(Req r, String table, Map<String, String> cols) throws HttpError {
        String sel = r.param("select");
        if (sel == null || sel.isBlank() || sel.trim().equals("*")) return "x.*";
        List<String> out = new ArrayList<>();
        for (String item : splitTop(sel)) {
            String it = item.trim();
            if (it.isEmpty()) continue;
            if (it.contains("(")) throw bad("PGRST100", "embedded resources are not served by this stand-in: " + it);
            String alias = null;
            int colon = it.indexOf(':');
            if (colon > 0 && !it.startsWith("::", colon)) {
                alias = it.substring(0, colon);
                it = it.substring(colon + 1);
            }
            // A ::type cast in a select item is dropped and the column returned uncast, whereas
            // PostgREST applies the cast; JSON arrow paths such as data->key fail the column check
            // with 42703 here instead of being served.
            int cast = it.indexOf("::");
            if (cast > 0) it = it.substring(0, cast);
            if (it.equals("*")) {
                out.add("x.*");
                continue;
            }
            String col = column(cols, table, it);
            out.add("x." + q(col) + " as " + q(alias == null ? col : alias.trim()));
        }
        return out.isEmpty() ? "x.*" : String.join(", ", out);
    }

    /** Adds " where ..." for the request's filters (nothing when there are none). */
    private static void where(Req r, String table, Map<String, String> cols, Sql sql) throws HttpError {
        List<String> parts = new ArrayList<>();
        List<Object> params = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : r.query.entrySet()) {
            String key = e.getKey();
            if (RESERVED.contains(key)) continue;
            for (String value : e.getValue()) {
                Sql one = new Sql();
                switch (key) {
                    case "or", "and", "not.or", "not.and" -> logic(key, value, table, cols, one);
                    default -> condition(column(cols, table, key), value, table, cols, one);
                }
                parts.add(one.text.toString());
                params.addAll(one.params);
            }
        }
        if (parts.isEmpty()) return;
        sql.add(" where ").add(String.join(" and ", parts));
        sql.params.addAll(params);
    }

    /** or=(a.eq.1,b.eq.2,and(c.eq.3,d.eq.4)) and the like. */
    private static void logic(String op, String value, String table, Map<String, String> cols, Sql sql) throws HttpError {
        boolean not = op.startsWith("not.");
        String joiner = op.endsWith("or") ? " or " : " and ";
        String inner = value.trim();
        if (!inner.startsWith("(") || !inner.endsWith(")")) throw bad("PGRST100", "bad logic tree: " + value);
        List<String> items = splitTop(inner.substring(1, inner.length() - 1));
        sql.add(not ? "not (" : "(");
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) sql.add(joiner);
            String it = items.get(i).trim();
            String nested = null;
            for (String l : List.of("not.and", "not.or", "and", "or")) {
                if (it.startsWith(l + "(")) {
                    nested = l;
                    break;
                }
            }
            if (nested != null) {
                logic(nested, it.substring(nested.length()), table, cols, sql);
            } else {
                int dot = it.indexOf('.');
                if (dot < 0) throw bad("PGRST100", "bad filter: " + it);
                condition(column(cols, table, it.substring(0, dot)), it.substring(dot + 1), table, cols, sql);
            }
        }
        sql.add(")");
    }

    /** One filter on x.col: "[not.]op.value". */
    private static void condition(String col, String expr, String table, Map<String, String> cols, Sql sql) throws HttpError {
        boolean not = expr.startsWith("not.");
        if (not) expr = expr.substring(4);
        int dot = expr.indexOf('.');
        if (dot < 0) throw bad("PGRST100", "bad filter: " + col + "=" + expr);
        String op = expr.substring(0, dot);
        String value = expr.substring(dot + 1);
        String type = cols.get(col);
        String ref = "x." + q(col);
        sql.add(not ? "not (" : "(");
        switch (op) {
            case "eq", "neq", "gt", "gte", "lt", "lte" -> {
                String sqlOp = switch (op) {
                    case "eq" -> " = ";
                    case "neq" -> " <> ";
                    case "gt" -> " > ";
                    case "gte" -> " >= ";
                    case "lt" -> " < ";
                    default -> " <= ";
                };
                sql.add(ref).add(sqlOp).param(unquote(value), type);
            }
            case "like", "ilike" -> sql.add(ref).add("::text " + op + " ").param(unquote(value).replace('*', '%'), "text");
            case "is" -> {
                String v = switch (value.toLowerCase()) {
                    case "null" -> "null";
                    case "true" -> "true";
                    case "false" -> "false";
                    case "unknown" -> "unknown";
                    default -> throw bad("PGRST100", "bad is value: " + value);
                };
                sql.add(ref).add(" is " + v);
            }
            case "in" -> {
                String v = value.trim();
                if (!v.startsWith("(") || !v.endsWith(")")) throw bad("PGRST100", "bad in list: " + value);
                List<String> items = splitTop(v.substring(1, v.length() - 1));
                String[] arr = items.stream().map(s -> unquote(s.trim())).toArray(String[]::new);
                if (arr.length == 1 && arr[0].isEmpty()) arr = new String[0];
                sql.add(ref).add(" = any(cast(cast(? as text[]) as " + type + "[]))");
                sql.params.add(arr);
            }
            // Operators that PostgREST supports, such as match, imatch, fts, cs, cd, ov and
            // isdistinct, are rejected here with a 400.
            default -> throw bad("PGRST100", "operator not served by this stand-in: " + op);
        }
        sql.add(")");
    }

    private static String unquote(String s) {
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
        }
        return s;
    }

    /** Splits on commas outside parentheses and double quotes. */
    static List<String> splitTop(String s) {
        List<String> out = new ArrayList<>();
        int depth = 0;
        boolean quoted = false;
        StringBuilder cur = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\\' && quoted && i + 1 < s.length()) {
                cur.append(ch).append(s.charAt(++i));
                continue;
            }
            if (ch == '"') quoted = !quoted;
            else if (!quoted && ch == '(') depth++;
            else if (!quoted && ch == ')') depth--;
            else if (!quoted && depth == 0 && ch == ',') {
                out.add(cur.toString());
                cur.setLength(0);
                continue;
            }
            cur.append(ch);
        }
        out.add(cur.toString());
        return out;
    }

    private static String orderBy(Req r, String table, Map<String, String> cols) throws HttpError {
        String order = r.param("order");
        if (order == null || order.isBlank()) return "";
        List<String> out = new ArrayList<>();
        for (String item : splitTop(order)) {
            String[] p = item.trim().split("\\.");
            StringBuilder b = new StringBuilder("x.").append(q(column(cols, table, p[0])));
            for (int i = 1; i < p.length; i++) {
                switch (p[i]) {
                    case "asc" -> b.append(" asc");
                    case "desc" -> b.append(" desc");
                    case "nullsfirst" -> b.append(" nulls first");
                    case "nullslast" -> b.append(" nulls last");
                    default -> throw bad("PGRST100", "bad order: " + item);
                }
            }
            out.add(b.toString());
        }
        return " order by " + String.join(", ", out);
    }

    // ── the operations ──────────────────────────────────────────────────────────────────────────

    private static Set<String> prefer(Req r) {
        Set<String> out = new LinkedHashSet<>();
        List<String> all = r.ex.getRequestHeaders().get("Prefer");
        if (all != null) for (String h : all) for (String p : h.split(",")) out.add(p.trim());
        return out;
    }

    private static boolean wantsObject(Req r) {
        String accept = r.header("Accept");
        return accept != null && accept.contains(OBJECT);
    }

    private void select(Req r, String table, Map<String, String> cols) throws Exception {
        long offset = parseLong(r.param("offset"), 0);
        Long limit = r.param("limit") == null ? null : parseLong(r.param("limit"), 0);
        String range = r.header("Range");
        if (range != null && range.matches("\\s*\\d+-\\d*\\s*")) {
            String[] p = range.trim().split("-", -1);
            offset = Long.parseLong(p[0]);
            if (!p[1].isEmpty()) limit = Long.parseLong(p[1]) - offset + 1;
        }
        Sql sql = new Sql().add("select coalesce(json_agg(s), '[]'::json)::text, count(*) from (select ")
                .add(selectList(r, table, cols)).add(" from public." + q(table) + " x");
        where(r, table, cols, sql);
        sql.add(orderBy(r, table, cols));
        if (limit != null) sql.add(" limit ").param(limit, "bigint");
        if (offset > 0) sql.add(" offset ").param(offset, "bigint");
        sql.add(") s");
        // count=planned and count=estimated get the same exact count as count=exact here, whereas
        // PostgREST can take them from the query planner's estimate.
        boolean count = prefer(r).contains("count=exact") || prefer(r).contains("count=planned")
                || prefer(r).contains("count=estimated");
        final long off = offset;
        Object[] res = server.asCaller(r, c -> {
            String body;
            long n;
            try (PreparedStatement ps = sql.prepare(c); ResultSet rs = ps.executeQuery()) {
                rs.next();
                body = rs.getString(1);
                n = rs.getLong(2);
            }
            Long total = null;
            if (count) {
                Sql cs = new Sql().add("select count(*) from public." + q(table) + " x");
                where(r, table, cols, cs);
                try (PreparedStatement ps = cs.prepare(c); ResultSet rs = ps.executeQuery()) {
                    rs.next();
                    total = rs.getLong(1);
                }
            }
            return new Object[]{body, n, total};
        });
        long n = (Long) res[1];
        Long total = (Long) res[2];
        r.ex.getResponseHeaders().set("Content-Range",
                (n == 0 ? "*" : off + "-" + (off + n - 1)) + "/" + (total == null ? "*" : total));
        reply(r, 200, (String) res[0], n);
    }

    private static long parseLong(String s, long dflt) throws HttpError {
        if (s == null) return dflt;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw bad("PGRST100", "not a number: " + s);
        }
    }

    /** Sends rows (a JSON array text) as an array, or as one object when the client asked so. */
    private static void reply(Req r, int status, String rowsJson, long n) throws Exception {
        if (wantsObject(r)) {
            if (n != 1) {
                throw new HttpError(406, SupabaseServer.pgError("PGRST116",
                        "JSON object requested, multiple (or no) rows returned").put("details", "The result contains " + n + " rows"));
            }
            JsonNode arr = SupabaseServer.JSON.readTree(rowsJson);
            SupabaseServer.send(r.ex, status, OBJECT + "; charset=utf-8", SupabaseServer.JSON.writeValueAsBytes(arr.get(0)));
            return;
        }
        SupabaseServer.send(r.ex, status, "application/json; charset=utf-8", rowsJson.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Runs a data-changing statement "with w as (... returning x.*)" and answers as PostgREST does. */
    private void write(Req r, String table, Map<String, String> cols, Sql change, int statusWithBody, int statusWithout) throws Exception {
        Set<String> prefer = prefer(r);
        boolean representation = prefer.contains("return=representation");
        boolean count = prefer.contains("count=exact");
        Sql sql = new Sql();
        if (representation) {
            sql.add("with w as (").add(change.text.toString()).add(" returning x.*) select coalesce(json_agg(s), '[]'::json)::text,"
                    + " count(*) from (select ").add(selectList(r, table, cols)).add(" from w x) s");
        } else {
            sql.add(change.text.toString());
        }
        sql.params.addAll(change.params);
        Object[] res = server.asCaller(r, c -> {
            try (PreparedStatement ps = sql.prepare(c)) {
                if (!representation) return new Object[]{null, (long) ps.executeUpdate()};
                try (ResultSet rs = ps.executeQuery()) {
                    rs.next();
                    return new Object[]{rs.getString(1), rs.getLong(2)};
                }
            }
        });
        long n = (Long) res[1];
        if (count) r.ex.getResponseHeaders().set("Content-Range", (n == 0 ? "*" : "0-" + (n - 1)) + "/" + n);
        if (representation) reply(r, statusWithBody, (String) res[0], n);
        else SupabaseServer.send(r.ex, statusWithout, null, null);
    }

    private void insert(Req r, String table, Map<String, String> cols) throws Exception {
        JsonNode body = r.json();
        ArrayNode rows;
        if (body.isArray()) rows = (ArrayNode) body;
        else if (body.isObject()) rows = SupabaseServer.JSON.createArrayNode().add(body);
        else throw bad("PGRST102", "insert body must be a JSON object or array");
        Set<String> names = new LinkedHashSet<>();
        String columnsParam = r.param("columns");
        if (columnsParam != null && !columnsParam.isBlank()) {
            for (String c : columnsParam.split(",")) names.add(column(cols, table, c));
        } else {
            for (JsonNode row : rows) {
                var it = row.fieldNames();
                while (it.hasNext()) names.add(column(cols, table, it.next()));
            }
        }
        Sql change = new Sql();
        String tbl = "public." + q(table);
        if (names.isEmpty()) {
            change.add("insert into " + tbl + " as x default values");
        } else {
            String list = String.join(", ", names.stream().map(Rest::q).toList());
            change.add("insert into " + tbl + " as x (" + list + ") select " + list
                    + " from jsonb_populate_recordset(null::" + tbl + ", ").param(rows.toString(), "jsonb").add(")");
            Set<String> prefer = prefer(r);
            boolean merge = prefer.contains("resolution=merge-duplicates");
            boolean ignore = prefer.contains("resolution=ignore-duplicates");
            if (merge || ignore) {
                List<String> conflict = new ArrayList<>();
                String oc = r.param("on_conflict");
                if (oc != null && !oc.isBlank()) {
                    for (String c : oc.split(",")) conflict.add(column(cols, table, c));
                } else {
                    conflict.addAll(primaryKey(table));
                }
                change.add(" on conflict (" + String.join(", ", conflict.stream().map(Rest::q).toList()) + ")");
                List<String> sets = names.stream().filter(n -> !conflict.contains(n)).map(n -> q(n) + " = excluded." + q(n)).toList();
                if (ignore || sets.isEmpty()) change.add(" do nothing");
                else change.add(" do update set " + String.join(", ", sets));
            }
        }
        write(r, table, cols, change, 201, 201);
    }

    private List<String> primaryKey(String table) throws Exception {
        return server.admin(c -> {
            List<String> out = new ArrayList<>();
            try (PreparedStatement ps = c.prepareStatement("select a.attname from pg_index i join pg_attribute a"
                    + " on a.attrelid = i.indrelid and a.attnum = any(i.indkey)"
                    + " where i.indrelid = ('public.' || quote_ident(?))::regclass and i.indisprimary")) {
                ps.setString(1, table);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) out.add(rs.getString(1));
                }
            }
            return out;
        });
    }

    private void update(Req r, String table, Map<String, String> cols) throws Exception {
        JsonNode body = r.json();
        if (!body.isObject()) throw bad("PGRST102", "update body must be a JSON object");
        List<String> sets = new ArrayList<>();
        var it = body.fieldNames();
        while (it.hasNext()) {
            String c = column(cols, table, it.next());
            sets.add(q(c) + " = r." + q(c));
        }
        if (sets.isEmpty()) {
            SupabaseServer.send(r.ex, 204, null, null);
            return;
        }
        String tbl = "public." + q(table);
        Sql change = new Sql().add("update " + tbl + " as x set " + String.join(", ", sets)
                + " from jsonb_populate_record(null::" + tbl + ", ").param(body.toString(), "jsonb").add(") r");
        where(r, table, cols, change);
        write(r, table, cols, change, 200, 204);
    }

    private void delete(Req r, String table, Map<String, String> cols) throws Exception {
        Sql change = new Sql().add("delete from public." + q(table) + " as x");
        where(r, table, cols, change);
        write(r, table, cols, change, 200, 204);
    }

    private void rpc(Req r, String function) throws Exception {
        JsonNode args;
        if (r.method.equals("GET")) {
            var node = SupabaseServer.JSON.createObjectNode();
            r.query.forEach((k, v) -> node.put(k, v.get(0)));
            args = node;
        } else {
            args = r.json();
        }
        if (!args.isObject()) throw bad("PGRST102", "rpc arguments must be a JSON object");
        String[] res = server.asCaller(r, c -> {
            try (PreparedStatement ps = c.prepareStatement("select kind, body::text from stub.call_rpc(?, cast(? as jsonb))")) {
                ps.setString(1, function);
                ps.setString(2, args.toString());
                try (ResultSet rs = ps.executeQuery()) {
                    rs.next();
                    return new String[]{rs.getString(1), rs.getString(2)};
                }
            }
        });
        String kind = res[0];
        String body = res[1];
        if (kind.equals("void")) {
            SupabaseServer.send(r.ex, 204, null, null);
        } else if (kind.equals("set")) {
            reply(r, 200, body, SupabaseServer.JSON.readTree(body).size());
        } else {
            SupabaseServer.send(r.ex, 200, "application/json; charset=utf-8",
                    (body == null ? "null" : body).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }
}

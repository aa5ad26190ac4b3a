// Stand-in replacement of the Supabase server, for local runs and tests: the edge functions.
// POST /functions/v1/<name>, each doing the plainest real work its callers need: the referral
// match and places read stored rows, phone verification stores and checks codes, the AI calls
// are plain text built from the request's fields (no model), billing checkout answers unpaid.
package io.miletec.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import io.miletec.stubs.SupabaseServer.HttpError;
import io.miletec.stubs.SupabaseServer.Req;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Functions {
    /** The function names served, for the README and the app's calls. */
    static final List<String> NAMES = List.of("referral-match", "ai-generate-text", "ai-parse-job",
            "places-autocomplete", "places-details", "phone-send-code", "phone-verify-code", "billing-checkout");

    private final SupabaseServer server;

    Functions(SupabaseServer server) {
        this.server = server;
    }

    void handle(Req r, String name) throws Exception {
        if (!r.method.equals("POST")) throw new HttpError(405, SupabaseServer.error("functions take POST"));
        JsonNode body = r.json();
        ObjectNode out = SupabaseServer.JSON.createObjectNode();
        switch (name) {
            case "referral-match" -> {
                String code = server.admin(c -> Auth.one(c, "select stub.referral_match(?)", r.ip));
                if (code != null) out.put("code", code);
            }
            case "ai-generate-text" -> out.put("text", generateText(body.path("kind").asText(""), context(body)));
            case "ai-parse-job" -> parseJob(r, body, out);
            case "places-autocomplete" -> autocomplete(r, body, out);
            case "places-details" -> details(r, body, out);
            case "phone-send-code" -> {
                requireCaller(r);
                String phone = Auth.text(body, "phone");
                if (phone == null || phone.replaceAll("\\D", "").length() < 8) {
                    out.put("sent", false).put("error", "invalid_phone");
                } else {
                    out.put("sent", true).put("dev_code", (String) server.asCaller(r, c -> Auth.one(c, "select stub.phone_send(?)", phone.trim())));
                }
            }
            case "phone-verify-code" -> {
                requireCaller(r);
                String code = Auth.text(body, "code");
                String phone = code == null ? null : server.asCaller(r, c -> Auth.one(c, "select stub.phone_verify(?)", code));
                if (phone == null) out.put("verified", false).put("error", "invalid_code");
                else out.put("verified", true).put("phone", phone);
            }
            case "billing-checkout" -> out.putNull("url").put("error", "billing_unavailable");
            default -> throw new HttpError(404, SupabaseServer.error("Function not found: " + name));
        }
        SupabaseServer.sendJson(r.ex, 200, out);
    }

    private static void requireCaller(Req r) throws HttpError {
        if (r.caller == null) throw new HttpError(401, SupabaseServer.error("not_authenticated"));
    }

    /** The request's context map (AIService.Req{kind, context}), or its other top-level text fields. */
    private static Map<String, String> context(JsonNode body) {
        Map<String, String> m = new LinkedHashMap<>();
        JsonNode ctx = body.path("context").isObject() ? body.get("context") : body;
        Iterator<Map.Entry<String, JsonNode>> it = ctx.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            if (e.getKey().equals("kind") || e.getValue().isNull()) continue;
            String v = e.getValue().isValueNode() ? e.getValue().asText() : e.getValue().toString();
            if (!v.isBlank()) m.put(e.getKey(), v.trim());
        }
        return m;
    }

    // ── AI stand-ins ────────────────────────────────────────────────────────────────────────────

    /** Plain text from the fields: a template per kind, else "field: value" sentences. */
    static String generateText(String kind, Map<String, String> f) {
        StringBuilder b = new StringBuilder();
        switch (kind) {
            case "job" -> {
                b.append(f.getOrDefault("title", "Serviço"));
                if (f.containsKey("category")) b.append(" (").append(f.get("category")).append(")");
                if (f.containsKey("location")) b.append(" em ").append(f.get("location"));
                b.append('.');
                if (f.containsKey("pay")) b.append(" Pagamento: ").append(f.get("pay")).append('.');
                b.append(" Procuramos alguém responsável e pontual para este serviço.");
            }
            case "company" -> {
                b.append(f.getOrDefault("company", "Nossa empresa"));
                if (f.containsKey("category")) b.append(" atua em ").append(f.get("category"));
                if (f.containsKey("location")) b.append(" em ").append(f.get("location"));
                b.append('.');
                if (f.containsKey("notes")) b.append(' ').append(f.get("notes"));
            }
            case "bio" -> {
                b.append("Sou ").append(f.getOrDefault("name", "profissional"));
                String what = f.containsKey("skills") ? f.get("skills") : f.get("category");
                if (what != null) b.append(", trabalho com ").append(what);
                if (f.containsKey("location")) b.append(" em ").append(f.get("location"));
                b.append('.');
                if (f.containsKey("experience")) b.append(" Experiência: ").append(f.get("experience")).append('.');
            }
            default -> f.forEach((k, v) -> b.append(b.length() == 0 ? "" : " ").append(k).append(": ").append(v).append('.'));
        }
        return b.toString().trim();
    }

    private static final Map<String, List<String>> CATEGORY_WORDS = new LinkedHashMap<>();

    static {
        CATEGORY_WORDS.put("Cleaning", List.of("limpeza", "faxina", "cleaning", "clean", "limpar"));
        CATEGORY_WORDS.put("Housekeeping", List.of("housekeeping", "arrumadeira", "camareira"));
        CATEGORY_WORDS.put("Painting", List.of("pintura", "pintor", "painting", "paint", "pintar"));
        CATEGORY_WORDS.put("Moving", List.of("mudança", "mudanca", "moving", "mover"));
        CATEGORY_WORDS.put("Landscaping", List.of("jardinagem", "jardim", "grama", "landscaping", "lawn", "yard"));
        CATEGORY_WORDS.put("Demolition", List.of("demolição", "demolicao", "demolition"));
        CATEGORY_WORDS.put("Carpentry", List.of("carpintaria", "carpinteiro", "carpentry", "carpenter"));
        CATEGORY_WORDS.put("Construction", List.of("construção", "construcao", "obra", "construction"));
        CATEGORY_WORDS.put("Delivery", List.of("entrega", "delivery", "entregador"));
        CATEGORY_WORDS.put("Handyman", List.of("handyman", "reparo", "conserto", "manutenção", "manutencao"));
        CATEGORY_WORDS.put("GeneralLabor", List.of("ajudante", "helper", "labor", "serviços gerais"));
    }

    private static final Pattern MONEY = Pattern.compile("\\$\\s*(\\d+(?:[.,]\\d{1,2})?)"
            + "|(\\d+(?:[.,]\\d{1,2})?)\\s*(?:dólares|dolares|dollars|usd|/\\s*h|/\\s*hr|/\\s*hora|por hora|per hour|an hour|/\\s*dia|por dia|per day|a day)",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern HOURLY = Pattern.compile("/\\s*h\\b|/\\s*hr\\b|/\\s*hora|por hora|per hour|an hour|hourly", Pattern.CASE_INSENSITIVE);
    private static final Pattern DAILY = Pattern.compile("/\\s*dia|por dia|per day|a day|daily|diária|diaria", Pattern.CASE_INSENSITIVE);
    private static final Pattern PLACE = Pattern.compile("(?:\\bem|\\bin|local|location|endereço|endereco|address)\\s*:?\\s+"
            + "([\\p{Lu}][\\p{L}.' -]+(?:,\\s*[A-Z]{2})?)");

    /** Job fields read from pasted text with plain rules (and the stored city names). */
    private void parseJob(Req r, JsonNode body, ObjectNode out) throws Exception {
        Map<String, String> ctx = context(body);
        String text = ctx.getOrDefault("text", String.join("\n", ctx.values())).trim();
        if (text.isEmpty()) {
            out.put("error", "empty_text");
            return;
        }
        ObjectNode f = out.putObject("fields");
        String first = text.lines().map(String::trim).filter(l -> !l.isEmpty()).findFirst().orElse(text);
        f.put("title", first.length() > 80 ? first.substring(0, 80).trim() : first);
        Matcher m = MONEY.matcher(text);
        if (m.find()) {
            String n = (m.group(1) != null ? m.group(1) : m.group(2)).replace(',', '.');
            f.put("pay", Double.parseDouble(n));
            f.put("pay_type", HOURLY.matcher(text).find() ? "hourly" : DAILY.matcher(text).find() ? "daily" : "fixed");
        }
        String lower = text.toLowerCase(Locale.ROOT);
        for (Map.Entry<String, List<String>> e : CATEGORY_WORDS.entrySet()) {
            if (e.getValue().stream().anyMatch(lower::contains)) {
                f.put("category", e.getKey());
                break;
            }
        }
        String city = server.admin(c -> Auth.one(c, "select name || ', ' || state from public.cities"
                + " where position(lower(name) in lower(?)) > 0 order by length(name) desc limit 1", text));
        if (city == null) {
            Matcher p = PLACE.matcher(text);
            if (p.find()) city = p.group(1).trim();
        }
        if (city != null) f.put("location", city);
        f.put("description", text);
    }

    // ── places (from the cities table) ──────────────────────────────────────────────────────────

    private void autocomplete(Req r, JsonNode body, ObjectNode out) throws Exception {
        String input = firstText(body, "input", "query", "q", "text");
        List<String[]> rows = input == null || input.isBlank() ? List.of() : server.admin(c -> {
            List<String[]> l = new ArrayList<>();
            try (PreparedStatement ps = c.prepareStatement("select description, place_id from stub.place_predictions(?)")) {
                ps.setString(1, input);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) l.add(new String[]{rs.getString(1), rs.getString(2)});
                }
            }
            return l;
        });
        var predictions = out.putArray("predictions");
        var suggestions = out.putArray("suggestions");
        for (String[] row : rows) {
            predictions.addObject().put("description", row[0]).put("place_id", row[1]);
            suggestions.add(row[0]);
        }
    }

    private void details(Req r, JsonNode body, ObjectNode out) throws Exception {
        String placeId = firstText(body, "place_id", "placeId", "id");
        server.admin(c -> {
            try (PreparedStatement ps = c.prepareStatement(
                    "select lat, lng, name || ', ' || state || ', USA' from public.cities where place_id = ?")) {
                ps.setString(1, String.valueOf(placeId));
                try (ResultSet rs = ps.executeQuery()) {
                    if (rs.next()) out.put("lat", rs.getDouble(1)).put("lng", rs.getDouble(2)).put("formatted_address", rs.getString(3));
                }
            }
            return null;
        });
    }

    private static String firstText(JsonNode body, String... names) {
        for (String n : names) {
            String v = Auth.text(body, n);
            if (v != null) return v;
        }
        return null;
    }
}

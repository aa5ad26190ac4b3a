// Stand-in replacement of the Supabase server, for local runs and tests: storage.
// POST/PUT /storage/v1/object/<bucket>/<path> (x-upsert: true replaces, otherwise a clash is 409)
// into the buckets avatars and chat_images for signed-in callers; GET
// /storage/v1/object/public/<bucket>/<path> (and object/authenticated/...) serves the files.
// category_images is read-only. Files live on disk in this server's temp folder.
package io.miletec.stubs;

import com.fasterxml.jackson.databind.node.ObjectNode;
import io.miletec.stubs.SupabaseServer.HttpError;
import io.miletec.stubs.SupabaseServer.Req;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Storage {
    private static final Set<String> WRITABLE = Set.of("avatars", "chat_images");
    private static final Set<String> BUCKETS = Set.of("avatars", "chat_images", "category_images");
    private static final Map<String, String> TYPES = Map.of("jpg", "image/jpeg", "jpeg", "image/jpeg",
            "png", "image/png", "webp", "image/webp", "gif", "image/gif");

    private final SupabaseServer server;

    Storage(SupabaseServer server) {
        this.server = server;
    }

    static HttpError fail(int status, String error, String message) {
        ObjectNode n = SupabaseServer.JSON.createObjectNode();
        n.put("statusCode", String.valueOf(status));
        n.put("error", error);
        n.put("message", message);
        return new HttpError(status, n);
    }

    void handle(Req r, String path) throws Exception {
        if (!path.startsWith("object/")) throw fail(404, "not_found", "Unknown storage endpoint");
        String rest = path.substring(7);
        if (r.method.equals("GET") || r.method.equals("HEAD")) {
            if (rest.startsWith("public/")) {
                serve(r, rest.substring(7));
            } else if (rest.startsWith("authenticated/")) {
                if (r.caller == null) throw fail(400, "Unauthorized", "Invalid JWT");
                serve(r, rest.substring(14));
            } else {
                if (r.caller == null) throw fail(400, "Unauthorized", "Invalid JWT");
                // Only a signed-in caller is needed here, while real Supabase Storage also applies
                // row-level security policies to downloads.
                serve(r, rest);
            }
        } else if (r.method.equals("POST") || r.method.equals("PUT")) {
            upload(r, rest);
        } else {
            throw fail(405, "Method not allowed", r.method + " is not served here");
        }
    }

    /** bucket and file of "bucket/some/path", refusing anything that leaves the bucket. */
    private Path file(String bucketAndPath, boolean mustWrite) throws HttpError {
        int slash = bucketAndPath.indexOf('/');
        if (slash <= 0) throw fail(400, "Invalid key", "Missing object path");
        String bucket = bucketAndPath.substring(0, slash);
        String key = SupabaseServer.decode(bucketAndPath.substring(slash + 1));
        if (!BUCKETS.contains(bucket)) throw fail(404, "Bucket not found", "Bucket not found");
        if (mustWrite && !WRITABLE.contains(bucket)) throw fail(403, "Unauthorized", "Bucket " + bucket + " is read-only");
        Path root = server.storageRoot.resolve(bucket).normalize();
        Path f = root.resolve(key).normalize();
        if (key.isEmpty() || !f.startsWith(root) || f.equals(root)) throw fail(400, "Invalid key", "Invalid object path: " + key);
        return f;
    }

    private void serve(Req r, String bucketAndPath) throws Exception {
        Path f = file(bucketAndPath, false);
        if (!Files.isRegularFile(f)) throw fail(404, "not_found", "Object not found");
        String name = f.getFileName().toString();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        // Content type comes from the file extension (five image types, else
        // application/octet-stream), whereas real Supabase Storage returns the type recorded at
        // upload.
        SupabaseServer.send(r.ex, 200, TYPES.getOrDefault(ext, "application/octet-stream"), Files.readAllBytes(f));
    }

    private void upload(Req r, String bucketAndPath) throws Exception {
        if (r.caller == null) throw fail(403, "Unauthorized", "new row violates row-level security policy");
        Path f = file(bucketAndPath, true);
        boolean upsert = "true".equalsIgnoreCase(r.header("x-upsert")) || r.method.equals("PUT");
        synchronized (this) {
            if (Files.exists(f) && !upsert) throw fail(409, "Duplicate", "The resource already exists");
            Files.createDirectories(f.getParent());
            Files.write(f, r.body);
        }
        ObjectNode n = SupabaseServer.JSON.createObjectNode();
        n.put("Key", SupabaseServer.decode(bucketAndPath));
        // A name-based UUID of the raw bucket and path, so re-uploading one path repeats its Id;
        // real Supabase Storage gives each object a random id.
        n.put("Id", UUID.nameUUIDFromBytes(bucketAndPath.getBytes()).toString());
        SupabaseServer.sendJson(r.ex, 200, n);
    }
}

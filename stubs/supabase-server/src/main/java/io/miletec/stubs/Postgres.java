// Stand-in replacement of the Supabase server, for local runs and tests: the PostgreSQL behind it.
// Makes sure a private PostgreSQL cluster (Debian's packages) runs on 127.0.0.1, loads schema.sql
// once per JVM into a template database, and hands out a fresh copy of it for every start().
package io.miletec.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.PosixFilePermissions;
import java.nio.file.attribute.UserPrincipal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/**
 * The cluster lives in {@code supabase.pg.dir} (default {@code <tmpdir>/miletec-supabase-pg}) and
 * listens on 127.0.0.1:{@code supabase.pg.port} (default 54329). Run as root, the PostgreSQL
 * programs run as the {@code postgres} user through {@code runuser}. The cluster is shared by every
 * JVM on the machine and left running; each JVM has its own template and databases, named after
 * its pid, and drops those of JVMs that are gone.
 */
final class Postgres {
    static final int PORT = Integer.parseInt(setting("supabase.pg.port", "SUPABASE_PG_PORT", "54329"));
    static final Path DIR = Path.of(setting("supabase.pg.dir", "SUPABASE_PG_DIR",
            Path.of(System.getProperty("java.io.tmpdir"), "miletec-supabase-pg").toString()));
    private static final long PID = ProcessHandle.current().pid();
    private static final String TEMPLATE = "tpl_" + PID;
    private static final AtomicInteger COUNTER = new AtomicInteger();
    private static boolean templateReady;

    private Postgres() {}

    private static String setting(String prop, String env, String dflt) {
        String v = System.getProperty(prop);
        if (v == null || v.isBlank()) v = System.getenv(env);
        return v == null || v.isBlank() ? dflt : v;
    }

    static String jdbcUrl(String db) {
        return "jdbc:postgresql://127.0.0.1:" + PORT + "/" + db;
    }

    static Connection connect(String db) throws SQLException {
        Properties p = new Properties();
        p.setProperty("user", "postgres");
        p.setProperty("connectTimeout", "5");
        p.setProperty("loginTimeout", "5");
        Connection c = DriverManager.getConnection(jdbcUrl(db), p);
        try (Statement s = c.createStatement()) {
            s.execute("set time zone 'UTC'");
        }
        return c;
    }

    /** A fresh database with the schema loaded; returns its name. */
    static synchronized String newDatabase() throws Exception {
        if (!templateReady) {
            ensureRunning();
            try (Connection c = connect("postgres"); Statement s = c.createStatement()) {
                dropStale(s);
                s.execute("drop database if exists " + TEMPLATE + " with (force)");
                s.execute("create database " + TEMPLATE);
            }
            String schema;
            try (InputStream in = Postgres.class.getResourceAsStream("/schema.sql")) {
                if (in == null) throw new IllegalStateException("schema.sql is missing from the classpath");
                schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            try (Connection c = connect(TEMPLATE); Statement s = c.createStatement()) {
                s.execute(schema);
            }
            templateReady = true;
        }
        String name = "db_" + PID + "_" + COUNTER.incrementAndGet();
        try (Connection c = connect("postgres"); Statement s = c.createStatement()) {
            s.execute("create database " + name + " template " + TEMPLATE);
        }
        return name;
    }

    static void dropDatabase(String name) {
        try (Connection c = connect("postgres"); Statement s = c.createStatement()) {
            s.execute("drop database if exists " + name + " with (force)");
        } catch (SQLException e) {
            System.err.println("supabase-server: could not drop " + name + ": " + e.getMessage());
        }
    }

    /** Drops the databases of JVMs that no longer run. */
    private static void dropStale(Statement s) throws SQLException {
        List<String> stale = new ArrayList<>();
        try (ResultSet rs = s.executeQuery("select datname from pg_database where datname ~ '^(tpl|db)_[0-9]+'")) {
            while (rs.next()) {
                String n = rs.getString(1);
                long pid = Long.parseLong(n.split("_")[1]);
                if (pid == PID || ProcessHandle.of(pid).isEmpty()) stale.add(n);
            }
        }
        for (String n : stale) s.execute("drop database if exists " + n + " with (force)");
    }

    private static boolean accepting() {
        try (Connection c = DriverManager.getConnection(jdbcUrl("postgres") + "?user=postgres&connectTimeout=2&loginTimeout=2")) {
            return c.isValid(2);
        } catch (SQLException e) {
            return false;
        }
    }

    /** Starts the cluster (creating it first if needed) unless it already accepts connections. */
    static void ensureRunning() throws Exception {
        if (accepting()) return;
        Files.createDirectories(DIR);
        Path lockFile = DIR.resolveSibling(DIR.getFileName() + ".lock");
        try (FileChannel ch = FileChannel.open(lockFile, StandardOpenOption.CREATE, StandardOpenOption.WRITE);
             FileLock ignored = ch.lock()) {
            if (accepting()) return;
            Path bin = findBin();
            boolean root = "root".equals(System.getProperty("user.name"));
            Path data = DIR.resolve("data");
            if (root) chownPostgres(DIR);
            if (!Files.exists(data.resolve("PG_VERSION"))) {
                if (Files.exists(data)) deleteTree(data);
                // Every client is let in without a password (trust) and connects as the postgres
                // superuser that initdb creates here, whereas a Supabase database requires
                // password authentication.
                run(root, bin.resolve("initdb").toString(), "-D", data.toString(), "-U", "postgres",
                        "-A", "trust", "-E", "UTF8", "--no-locale");
            }
            // The server runs with fsync, synchronous_commit and full_page_writes off, so
            // committed data can be lost on a crash, unlike the durable PostgreSQL behind a
            // Supabase project.
            run(root, bin.resolve("pg_ctl").toString(), "-D", data.toString(), "-l", DIR.resolve("postgres.log").toString(),
                    "-w", "-t", "60", "-o", "-p " + PORT + " -c listen_addresses=127.0.0.1 -k " + DIR
                            + " -c fsync=off -c synchronous_commit=off -c full_page_writes=off -c max_connections=200",
                    "start");
            if (!accepting()) throw new IllegalStateException("PostgreSQL did not start; see " + DIR.resolve("postgres.log"));
        }
    }

    private static Path findBin() {
        String configured = setting("supabase.pg.bin", "SUPABASE_PG_BIN", "");
        if (!configured.isEmpty()) return Path.of(configured);
        Path base = Path.of("/usr/lib/postgresql");
        if (Files.isDirectory(base)) {
            try (Stream<Path> versions = Files.list(base)) {
                Path best = versions.map(v -> v.resolve("bin"))
                        .filter(b -> Files.isExecutable(b.resolve("pg_ctl")))
                        .max(Comparator.comparingInt(b -> parseVersion(b.getParent().getFileName().toString())))
                        .orElse(null);
                if (best != null) return best;
            } catch (IOException ignored) {
                // fall through to the error below
            }
        }
        throw new IllegalStateException("PostgreSQL is not installed (apt-get install postgresql), "
                + "or set -Dsupabase.pg.bin to its bin folder");
    }

    private static int parseVersion(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return 0; }
    }

    private static void chownPostgres(Path dir) throws IOException {
        UserPrincipal pg = dir.getFileSystem().getUserPrincipalLookupService().lookupPrincipalByName("postgres");
        Files.setOwner(dir, pg);
        Files.setPosixFilePermissions(dir, PosixFilePermissions.fromString("rwx------"));
    }

    private static void deleteTree(Path p) throws IOException {
        try (Stream<Path> all = Files.walk(p)) {
            for (Path x : all.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
        }
    }

    private static void run(boolean asPostgres, String... cmd) throws IOException, InterruptedException {
        List<String> full = new ArrayList<>();
        if (asPostgres) full.addAll(List.of("runuser", "-u", "postgres", "--"));
        full.addAll(List.of(cmd));
        Process p = new ProcessBuilder(full).redirectErrorStream(true).start();
        p.getOutputStream().close();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", full) + " failed:\n" + out);
    }
}

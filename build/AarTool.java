// Build helper for a Maven-built Android app tested under Robolectric.
// Runs as a single-file Java program (java build-tools/AarTool.java <command> ...), so the build
// needs only the JDK, Maven and Debian's aapt. Commands:
//
//   unpack <aarDir> <classesOut> <resOut>
//       For every *.aar in aarDir: merge the contents of classes.jar and libs/*.jar into
//       classesOut (META-INF/services files are concatenated), and copy res/, assets/,
//       AndroidManifest.xml and R.txt into resOut/<aar-name>/.
//
//   sources <readme> <srcDir> <outDir>
//       Copies srcDir to outDir less the files named in the README's section "Left out of the build"
//       (one line each: "- `path/under/src/main/java` reason"), so the build compiles all the rest.
//
//   resources <appManifest> <appResDir> <appAssetsDir> <frameworkApk> <outDir> <genDir> <testConfigFile> <libResDir>...
//       Merges the libraries' manifests into the app's (components, permissions, meta-data) and runs
//       aapt once over the app's res/ plus every library's res/ (app first, so it wins), writing
//       outDir/resources.ap_ (binary resources + assets), outDir/AndroidManifest.xml (the merged
//       manifest) and the app's R.java into genDir. Then writes one R.java per library package
//       holding the symbols listed in that library's R.txt, with the app's final ids (as AGP does for
//       non-namespaced libraries). Finally writes Robolectric's com/android/tools/test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Prepares an Android app's library archives, sources and resources for a JVM-only build through
 * three commands dispatched from main. unpack flattens the classes of each AAR into one tree and
 * files its res/, assets, manifest and R.txt per library, then writes a stamp so an unchanged set
 * is skipped next time. resources rewrites copies of those res/ folders that aapt v1 cannot parse,
 * merges manifests and assets, runs aapt in a retry loop, and derives one R class per library from
 * the app's generated R.java. sources copies a source tree minus README-listed files. The static
 * FIXES map is shared state into which the rewrite steps tally their changes.
 */
public class AarTool {
    /** bump when the unpack/sanitize rules change, so cached outputs are rebuilt */
    static final String TOOL_VERSION = "10";
    /**
     * a[0] selects the command and the remaining arguments are positional; for resources every
     * argument from index 8 on is a library res directory, so an empty tail gives an empty list.
     * Too few arguments surface as an ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] a) throws Exception {
        switch (a[0]) {
            case "unpack" -> unpack(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
            case "resources" -> resources(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]), Path.of(a[4]), Path.of(a[5]),
                    Path.of(a[6]), Path.of(a[7]), Arrays.stream(a, 8, a.length).map(Path::of).toList());
            case "sources" -> sources(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    // ---------------------------------------------------------------- sources
    static void sources(Path readme, Path srcDir, Path outDir) throws IOException {
        // Paths listed in the README section, relative to srcDir with forward slashes; entries are
        // removed as they are matched, so whatever is left at the end was never found.
        Set<String> left = new HashSet<>();
        // True while the lines read belong to the section; every "## " heading resets it, so only
        // items between that heading and the next second-level heading count.
        boolean in = false;
        // Captures the backtick-quoted path at the start of a list item, e.g. "- `a/B.java`
        // reason" gives a/B.java; the reason text is ignored.
        Pattern item = Pattern.compile("^- `([^`]+)`");
        for (String line : Files.readAllLines(readme)) {
            if (line.startsWith("## ")) in = line.trim().equals("## Left out of the build");
            else if (in) { Matcher m = item.matcher(line); if (m.find()) left.add(m.group(1)); }
        }
        // outDir is rebuilt from scratch on each run, so files deleted from srcDir or newly listed
        // in the README do not linger in it.
        deleteTree(outDir);
        int copied = 0;
        try (Stream<Path> s = Files.walk(srcDir)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                // Separators are normalised to '/' so the path compares equal to the README form
                // on any OS.
                String rel = srcDir.relativize(f).toString().replace(File.separatorChar, '/');
                // remove both tests membership and marks the listing as found, so each listed file
                // is skipped exactly once.
                if (left.remove(rel)) continue;
                Path dst = outDir.resolve(rel);
                Files.createDirectories(dst.getParent());
                Files.copy(f, dst);
                copied++;
            }
        }
        // Any README path not met during the walk stops the build, so the listing has to stay in
        // step with the tree.
        if (!left.isEmpty()) throw new IllegalStateException("README lists files that are not there: " + left);
        System.out.println("[sources] " + copied + " files to compile");
    }

    // ---------------------------------------------------------------- unpack
    static void unpack(Path aarDir, Path classesOut, Path resOut) throws IOException {
        List<Path> aars;
        // Sorted by path so that the first-AAR-wins rule below and the stamp are the same across
        // runs.
        try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
        // up-to-date check: same list of AARs (name + size) as last time
        String stamp = TOOL_VERSION + "\n" + aars.stream().map(p -> p.getFileName() + ":" + p.toFile().length()).collect(Collectors.joining("\n"));
        // The stamp file lives inside resOut, so the deleteTree of resOut below removes it until
        // it is written again at the end.
        Path stampFile = resOut.resolve(".stamp");
        // classesOut is checked too, because it is deleted independently of resOut and may be gone
        // while the stamp still matches.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.isDirectory(classesOut)) {
            System.out.println("[aar] " + aars.size() + " AARs already unpacked");
            return;
        }
        deleteTree(classesOut);             // a bundle module has no sources of its own: start clean
        deleteTree(resOut);
        Files.createDirectories(classesOut);
        Files.createDirectories(resOut);
        // META-INF/services contents keyed by entry path; the TreeMap keeps the write order of
        // merged files stable.
        Map<String, StringBuilder> services = new TreeMap<>();
        int classes = 0, dups = 0;
        Map<String, String> owner = new HashMap<>();           // entry -> AAR that supplied it
        Map<String, Integer> clashes = new TreeMap<>();         // "winner <- loser" -> count of classes
        for (Path aar : aars) {
            // Strips only a trailing .aar, e.g. core-1.0.aar gives core-1.0, which names the
            // library's folder under resOut.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path libRes = resOut.resolve(name);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        // The inner jar is read as a nested stream straight from the AAR, without
                        // extracting it to disk.
                        try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
                            for (ZipEntry je; (je = jar.getNextEntry()) != null; ) {
                                String jn = je.getName();
                                // Per-jar manifests and signature files (.SF, .RSA, .DSA, .EC) are
                                // skipped rather than merged into the shared tree.
                                if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                                // readAllBytes on a ZipInputStream reads only the current entry.
                                byte[] bytes = jar.readAllBytes();
                                if (jn.startsWith("META-INF/services/")) {
                                    // Each provider file gets a trailing newline so the last line
                                    // of one jar's list cannot run into the first line of the
                                    // next.
                                    services.computeIfAbsent(jn, k -> new StringBuilder()).append(new String(bytes, StandardCharsets.UTF_8)).append('\n');
                                    continue;
                                }
                                // putIfAbsent returns the earlier owner when the path was already
                                // written, leaving the first AAR's copy on disk.
                                String prev = owner.putIfAbsent(jn, name);
                                if (prev != null) {                                      // first AAR wins
                                    dups++;
                                    // Only class files coming from two different AARs count as
                                    // clashes; a repeat within one AAR or a non-class entry is
                                    // only counted in dups.
                                    if (jn.endsWith(".class") && !prev.equals(name)) clashes.merge(prev + " <- " + name, 1, Integer::sum);
                                    continue;
                                }
                                // inside rejects entry names whose normalised path leaves
                                // classesOut, such as ../x.
                                Path out = inside(classesOut, jn);
                                Files.createDirectories(out.getParent());
                                Files.write(out, bytes);
                                if (jn.endsWith(".class")) classes++;
                            }
                        }
                    } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        // Files keep their AAR-relative layout under resOut/<name>/, which
                        // resources later lists as one library folder.
                        Path out = inside(libRes, n);
                        Files.createDirectories(out.getParent());
                        // REPLACE_EXISTING lets a repeated entry overwrite, so here the last copy
                        // wins, unlike the class entries above.
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
        }
        // Service files are written only after all AARs are read, since their concatenated content
        // is complete only then.
        for (var s : services.entrySet()) {
            Path out = inside(classesOut, s.getKey());
            Files.createDirectories(out.getParent());
            Files.writeString(out, s.getValue());
        }
        // Written last, so a run that stops early leaves no matching stamp and unpacks again next
        // time.
        Files.writeString(stampFile, stamp);
        // the same class in two AARs usually means two versions of one library: fix the dependency list
        clashes.forEach((k, n) -> System.out.println("[aar] WARNING: " + n + " classes in both " + k.replace(" <- ", " and ") + " (kept the first)"));
        System.out.println("[aar] unpacked " + aars.size() + " AARs: " + classes + " classes, " + dups + " duplicate entries skipped, "
                + services.size() + " service files merged");
    }

    // ---------------------------------------------------------------- resources
    static final Pattern PKG = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");

    /**
     * Order matters: framework symbols come first because sanitizing and manifest merging both
     * filter against them; aapt needs the merged manifest and merged assets; library R classes
     * need the app R.java that aapt writes.
     */
    static void resources(Path appManifest, Path appRes, Path appAssets, Path framework, Path outDir,
                          Path genDir, Path testConfig, List<Path> libResDirs) throws Exception {
        Files.createDirectories(outDir);
        Files.createDirectories(genDir);
        // Checked up front so a missing framework file fails with install hints instead of a later
        // aapt error.
        if (!Files.isRegularFile(framework))
            throw new IllegalStateException(framework + " is missing: apt-get install -y aapt android-framework-res "
                    + "(or pass -Dandroid.framework.res=<an android.jar/apk with resources.arsc>)");
        // Only probes that aapt can be started; its exit code and output are ignored.
        try { new ProcessBuilder("aapt", "version").redirectErrorStream(true).start().waitFor(); }
        catch (IOException e) { throw new IllegalStateException("aapt is not on the PATH: apt-get install -y aapt android-framework-res", e); }
        String manifest = Files.readString(appManifest);
        Matcher m = PKG.matcher(manifest);
        // The app package locates the R.java aapt generates and goes into the test config, so a
        // manifest without one stops here.
        if (!m.find()) throw new IllegalStateException("no package= in " + appManifest);
        String appPkg = m.group(1);

        // Framework resources aapt can link against (public ones only), e.g. API 29 for Debian's framework-res.apk
        Set<String> fw = frameworkSymbols(framework, outDir);
        // Library packages, their R.txt and res dirs
        List<Path> libs = new ArrayList<>();
        // Each libResDir holds one subfolder per library; subfolders are sorted so library order,
        // and with it aapt's -S order, is stable.
        for (Path libResDir : libResDirs)
            if (Files.isDirectory(libResDir))
                try (Stream<Path> s = Files.list(libResDir)) { libs.addAll(s.filter(Files::isDirectory).sorted().toList()); }
        List<Path> libManifests = new ArrayList<>();
        Map<String, Path> rTxtByPkg = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        for (Path lib : libs) {
            Path man = lib.resolve("AndroidManifest.xml");
            // A library folder without a manifest or package attribute contributes nothing at all,
            // not even its res or assets.
            if (!Files.exists(man)) continue;
            Matcher lm = PKG.matcher(Files.readString(man));
            if (!lm.find()) continue;
            String pkg = lm.group(1);
            libManifests.add(man);
            Path rtxt = lib.resolve("R.txt");
            // Empty R.txt files and libraries sharing the app's package get no R class; when two
            // libraries declare one package, the merge keeps the first R.txt in sorted order.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0 && !pkg.equals(appPkg)) rTxtByPkg.merge(pkg, rtxt, (x, y) -> x);
            Path res = lib.resolve("res");
            if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);   // replaced by sanitized copies below
            Path as = lib.resolve("assets");
            if (Files.isDirectory(as) && hasFiles(as)) assetDirs.add(as);
        }

        // aapt (v1) cannot read some things that AGP/aapt2 put into AARs, nor framework names newer
        // than the framework it links against: rewrite copies of the libraries' res/ dirs.
        resDirs = sanitizeAll(resDirs, outDir.resolve("lib-res"), fw);

        // The manifest given to aapt and to Robolectric: the app's, plus the libraries' components
        Path merged = outDir.resolve("AndroidManifest.xml");
        // The framework symbol set lets manifest attributes the framework lacks be removed before
        // aapt reads the merged manifest.
        mergeManifests(appManifest, appPkg, libManifests, merged, fw);

        // Assets: app's first, then libraries' (aapt takes one -A dir, so merge them)
        Path assets = outDir.resolve("assets");
        // Cleared on each run so assets of libraries no longer present do not survive.
        deleteTree(assets);
        Files.createDirectories(assets);
        List<Path> allAssets = new ArrayList<>();
        if (Files.isDirectory(appAssets)) allAssets.add(appAssets);
        allAssets.addAll(assetDirs);
        // copyTree without overwrite keeps the first file at each path, so the app's assets win
        // over the libraries', and earlier libraries over later ones.
        for (Path src : allAssets) copyTree(src, assets, false);

        Path apk = outDir.resolve("resources.ap_");
        // Removed first so a failing aapt run cannot leave an older archive behind for the tests.
        Files.deleteIfExists(apk);
        Path appGen = outDir.resolve("r-app");
        // r-app is rebuilt fresh; aapt writes the app R.java there and it is copied to genDir
        // afterwards.
        deleteTree(appGen);
        Files.createDirectories(appGen);
        // -m puts R.java in package directories under -J, --auto-add-overlay lets later -S dirs
        // add resources the earlier ones lack, and -I links against the framework file.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", merged.toString(), "-I", framework.toString(), "-J", appGen.toString(), "-F", apk.toString(),
                "-A", assets.toString()));
        // aapt takes the first match from left to right among -S dirs, so placing the app's res
        // first lets its values override the libraries'.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        System.out.println("[aapt] app package " + appPkg + ", " + resDirs.size() + " library res dirs, " + rTxtByPkg.size() + " library R packages");
        // aapt v1 rejects a long tail of newer constructs (e.g. enum values added after the framework
        // it links against). Lines of the sanitized library copies that it names are dropped, then it
        // runs again; errors in the app's own res/ are never patched.
        Path sanitized = outDir.resolve("lib-res").toAbsolutePath();
        // The loop ends on exit code 0 or by exception; from round 10 on nothing is dropped, so
        // aapt runs at most eleven times.
        for (int round = 0; ; round++) {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            // Output is read to the end before waitFor, so a full pipe buffer cannot stall aapt.
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int rc = p.waitFor();
            if (rc == 0) break;
            // Only lines in files under lib-res can be dropped; when none qualify, this failure is
            // final.
            int patched = round < 10 ? dropErrorLines(out, sanitized) : 0;
            if (patched == 0) {
                // Overlay notices are filtered out and the log is capped at 60 lines.
                System.out.println(out.lines().filter(l -> !l.startsWith("nothing matches overlay")).limit(60).collect(Collectors.joining("\n")));
                throw new IllegalStateException("aapt failed (" + rc + ")");
            }
            System.out.println("[aapt] round " + round + ": dropped " + patched + " library resource lines aapt v1 rejected");
        }
        // App R.java -> genDir
        Path appR = appGen.resolve(appPkg.replace('.', '/')).resolve("R.java");
        String appRSrc = Files.readString(appR);
        Path appROut = genDir.resolve(appPkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(appROut.getParent());
        Files.writeString(appROut, appRSrc);

        // Parse app R: type -> name -> value text ("0x7f..." or "{ ... }")
        Map<String, Map<String, String>> ids = parseR(appRSrc);
        int missing = 0;
        // Each library R.txt becomes an R class for its package with values looked up in the app's
        // table; the returned counts are symbols that fell back to R.txt values.
        for (var e : rTxtByPkg.entrySet()) missing += writeLibR(e.getKey(), e.getValue(), ids, genDir);
        if (missing > 0) System.out.println("[aapt] " + missing + " library R.txt symbols were not in the app's table (kept R.txt values)");

        // Robolectric's build-system integration file
        Files.createDirectories(testConfig.getParent());
        // Robolectric reads these keys to find the merged manifest, resource archive, assets and
        // package; absolute paths keep them valid from any working directory, and the trailing
        // empty string ends the file with a newline.
        Files.writeString(testConfig, String.join("\n",
                "android_merged_manifest=" + merged.toAbsolutePath(),
                "android_resource_apk=" + apk.toAbsolutePath(),
                "android_merged_assets=" + assets.toAbsolutePath(),
                "android_custom_package=" + appPkg, ""));
        System.out.println("[aapt] wrote " + apk + " and " + testConfig);
    }

    // ---------------------------------------------------------------- manifest merge (simple)
    static final Set<String> COMPONENTS = Set.of("activity", "activity-alias", "service", "receiver", "provider", "meta-data", "uses-library");

    /**
     * have maps "tag:name" to the element already present, covering the app's top-level elements
     * and its application children, so a library declaration of the same thing merges into the
     * existing one instead of duplicating it.
     */
    static void mergeManifests(Path appManifest, String appPkg, List<Path> libManifests, Path out, Set<String> fw) throws Exception {
        // A default factory is not namespace aware, so attributes are read and written by
        // qualified names such as android:name and tools:node.
        var dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        org.w3c.dom.Document app = dbf.newDocumentBuilder().parse(appManifest.toFile());
        org.w3c.dom.Element root = app.getDocumentElement();
        // Without an <application> element library components are not merged at all; only
        // permissions and features are.
        org.w3c.dom.Element application = children(root).stream().filter(e -> e.getTagName().equals("application")).findFirst().orElse(null);
        Map<String, org.w3c.dom.Element> have = new HashMap<>();
        // Top-level keys use the raw name, e.g. "uses-permission:android.permission.INTERNET".
        for (org.w3c.dom.Element e : children(root)) have.put(e.getTagName() + ":" + e.getAttribute("android:name"), e);
        // Application children are keyed by qualified name so the app's relative ".Main" matches a
        // library's fully written class name.
        if (application != null) for (org.w3c.dom.Element e : children(application)) have.put(e.getTagName() + ":" + qualify(e.getAttribute("android:name"), appPkg), e);
        int added = 0, dropped = 0;
        for (Path lm : libManifests) {
            org.w3c.dom.Document d = dbf.newDocumentBuilder().parse(lm.toFile());
            // The library package qualifies relative class names in that library's components.
            String libPkg = d.getDocumentElement().getAttribute("package");
            for (org.w3c.dom.Element e : children(d.getDocumentElement())) {
                String tag = e.getTagName();
                if (tag.equals("uses-permission") || tag.equals("permission") || tag.equals("uses-feature")) {
                    if (importInto(app, root, e, appPkg, libPkg, have, fw)) added++;
                } else if (tag.equals("application") && application != null) {
                    for (org.w3c.dom.Element c : children(e))
                        if (COMPONENTS.contains(c.getTagName()) && importInto(app, application, c, appPkg, libPkg, have, fw)) added++;
                }
            }
        }
        // Writes the edited app document to out; the app's own manifest file is not touched.
        var t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
        t.transform(new javax.xml.transform.dom.DOMSource(app), new javax.xml.transform.stream.StreamResult(out.toFile()));
        System.out.println("[aapt] merged manifest: " + added + " entries from " + libManifests.size() + " library manifests");
    }

    /**
     * A name starting with '.' gets the package prepended, a bare name gets package plus '.', and
     * dotted or empty names stay as they are; with pkg a.b, ".Main" and "Main" both give a.b.Main
     * while x.Y stays x.Y.
     */
    static String qualify(String name, String pkg) { return name.startsWith(".") ? pkg + name : (name.contains(".") || name.isEmpty() ? name : pkg + "." + name); }

    /** Copies a library manifest element (with ${applicationId} filled in and tools: attributes dropped) unless already present. */
    static boolean importInto(org.w3c.dom.Document app, org.w3c.dom.Element parent, org.w3c.dom.Element e, String appPkg, String libPkg,
                              Map<String, org.w3c.dom.Element> have, Set<String> fw) {
        // tools:node remove or removeAll in the library manifest keeps the element out entirely.
        String node = e.getAttribute("tools:node");
        if (node.equals("remove") || node.equals("removeAll")) return false;
        String name = e.getAttribute("android:name").replace("${applicationId}", appPkg);
        // Only component-like tags are qualified against the library package; permission, uses-*
        // and meta-data names are taken literally.
        if (!e.getTagName().startsWith("uses-") && !e.getTagName().equals("permission") && !e.getTagName().equals("meta-data")) name = qualify(name, libPkg);
        org.w3c.dom.Element existing = have.get(e.getTagName() + ":" + name);
        if (existing != null) {
            // same component declared by several libraries (androidx.startup's InitializationProvider,
            // Firebase's ComponentDiscoveryService): merge their <meta-data>/<intent-filter> children
            Set<String> kids = new HashSet<>();
            // kids records "tag:name" of the existing element's children so a meta-data name
            // already present is not added twice.
            for (org.w3c.dom.Element k : children(existing)) kids.add(k.getTagName() + ":" + k.getAttribute("android:name"));
            boolean any = false;
            for (org.w3c.dom.Element k : children(e)) {
                if (k.getAttribute("tools:node").startsWith("remove")) continue;
                // Set.add returns false for a repeat, so a meta-data name seen before is skipped,
                // including repeats within e itself.
                if (k.getTagName().equals("meta-data") && !kids.add("meta-data:" + k.getAttribute("android:name"))) continue;
                // Children other than meta-data are not copied into the existing element.
                if (!k.getTagName().equals("meta-data")) continue;
                org.w3c.dom.Element c = (org.w3c.dom.Element) app.importNode(k, true);
                cleanManifestElement(c, appPkg, libPkg, fw);
                existing.appendChild(c);
                any = true;
            }
            // True only if at least one child was added, which is what the caller counts as an
            // added entry.
            return any;
        }
        have.put(e.getTagName() + ":" + name, null);
        org.w3c.dom.Element c = (org.w3c.dom.Element) app.importNode(e, true);
        cleanManifestElement(c, appPkg, libPkg, fw);
        // The resolved name, with the placeholder filled and possibly qualified, replaces the raw
        // one on the copy.
        c.setAttribute("android:name", name);
        parent.appendChild(c);
        // Later libraries declaring the same tag and name now find this copy and merge their
        // meta-data into it.
        have.put(e.getTagName() + ":" + name, c);
        return true;
    }

    /**
     * Recurses over the whole subtree of an imported element.
     */
    static void cleanManifestElement(org.w3c.dom.Element e, String appPkg, String libPkg, Set<String> fw) {
        var attrs = e.getAttributes();
        // Iterated backwards because removeAttribute shrinks the live attribute map; walking
        // forward would skip the attribute after each removal.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            org.w3c.dom.Attr a = (org.w3c.dom.Attr) attrs.item(i);
            String n = a.getName();
            if (n.startsWith("tools:") || n.startsWith("xmlns")) { e.removeAttribute(n); continue; }
            // android:x stays only if attr/x is a public framework attribute, e.g.
            // android:exported is looked up as attr/exported.
            if (n.startsWith("android:") && !fw.contains("attr/" + n.substring(8))) { e.removeAttribute(n); fix("manifest attribute newer than framework"); continue; }
            a.setValue(a.getValue().replace("${applicationId}", appPkg));
            // Only targetActivity has a relative name expanded, and against the library package
            // rather than the app's.
            if ((n.equals("android:targetActivity")) && a.getValue().startsWith(".")) a.setValue(libPkg + a.getValue());
        }
        for (org.w3c.dom.Element c : children(e)) cleanManifestElement(c, appPkg, libPkg, fw);
    }

    /**
     * Matches each nested class of the R.java source, relying on its body ending with a closing
     * brace indented four spaces; DOTALL lets the body span lines.
     */
    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL);
    /**
     * Captures name and value of int and int[] fields; array values span lines, so the brace
     * alternative is tried before the up-to-semicolon form.
     */
    static final Pattern R_FIELD = Pattern.compile("public static final int(\\[\\])? (\\w+)\\s*=\\s*(\\{.*?\\}|[^;]+);", Pattern.DOTALL);

    /**
     * Values are kept as source text with whitespace collapsed, e.g. "{\n      0x7f040001,
     * 0x7f040002\n    }" becomes "{ 0x7f040001, 0x7f040002 }", so they can be pasted into
     * generated Java as they are.
     */
    static Map<String, Map<String, String>> parseR(String src) {
        Map<String, Map<String, String>> out = new HashMap<>();
        Matcher c = R_CLASS.matcher(src);
        while (c.find()) {
            // computeIfAbsent merges the fields if one class name appears twice.
            Map<String, String> f = out.computeIfAbsent(c.group(1), k -> new HashMap<>());
            Matcher fm = R_FIELD.matcher(c.group(2));
            while (fm.find()) f.put(fm.group(2), fm.group(3).replaceAll("\\s+", " ").trim());
        }
        return out;
    }

    /**
     * The generated class keeps exactly the symbols of the library's R.txt but takes their values
     * from the app's R, the one table aapt built over all res dirs.
     */
    static int writeLibR(String pkg, Path rTxt, Map<String, Map<String, String>> ids, Path genDir) throws IOException {
        // R.txt lines: "int attr alpha 0x7f040027" / "int[] styleable X { 0x7f04.., 0x0101.. }" / "int styleable X_a 0"
        Map<String, List<String>> byType = new TreeMap<>();
        int missing = 0;
        for (String line : Files.readAllLines(rTxt)) {
            // Splits into at most four fields so an array value keeps its spaces, e.g. "int[]
            // styleable X { 0x7f04, 0x0101 }" gives int[], styleable, X and "{ 0x7f04, 0x0101 }";
            // shorter lines such as blanks are skipped.
            String[] t = line.trim().split("\\s+", 4);
            if (t.length < 4) continue;
            String type = t[1], name = t[2], val = t[3];
            // Looked up by type, then name; an unknown type yields an empty map, so its symbols
            // count as missing.
            String appVal = ids.getOrDefault(type, Map.of()).get(name);
            // Falls back to R.txt's own value so the class still compiles.
            if (appVal == null) { missing++; appVal = val; }
            // t[0] decides between int and int[]; styleable index entries such as "int styleable
            // X_a 0" are plain ints.
            String decl = t[0].equals("int[]") ? "public static final int[] " + name + " = " + appVal + ";"
                                               : "public static final int " + name + " = " + appVal + ";";
            // The TreeMap sorts the nested classes by type name; fields keep R.txt order.
            byType.computeIfAbsent(type, k -> new ArrayList<>()).add(decl);
        }
        StringBuilder sb = new StringBuilder("/* Generated by AarTool from R.txt with the app's resource ids. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (var e : byType.entrySet()) {
            sb.append("    public static final class ").append(e.getKey()).append(" {\n");
            for (String d : e.getValue()) sb.append("        ").append(d).append('\n');
            sb.append("    }\n");
        }
        sb.append("}\n");
        Path out = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.toString());
        return missing;
    }

    // ---------------------------------------------------------------- sanitizer for aapt v1
    static Set<String> frameworkSymbols(Path framework, Path outDir) throws Exception {
        // The cache's first line is its key; the remaining lines are the symbols in type/name
        // form.
        Path cache = outDir.resolve("framework-symbols.txt");
        // The key changes when TOOL_VERSION, the framework's absolute path or its byte size
        // changes.
        String key = TOOL_VERSION + ":" + framework.toAbsolutePath() + ":" + Files.size(framework);
        if (Files.exists(cache)) {
            List<String> lines = Files.readAllLines(cache);
            if (!lines.isEmpty() && lines.get(0).equals(key)) return new HashSet<>(lines.subList(1, lines.size()));
        }
        // The dump lists every resource spec of the framework file; its output is streamed line by
        // line.
        Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).redirectErrorStream(true).start();
        Set<String> out = new TreeSet<>();
        // Only spec lines for ids beginning 0x01 match; group 1 is type/name such as
        // attr/textColor, group 2 the hex flags.
        Pattern spec = Pattern.compile("spec resource 0x01[0-9a-f]{6} android:([\\w-]+/[\\w.]+): flags=0x([0-9a-f]{8})");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            // Resources without the public flag are left out, so references to them are treated as
            // unknown everywhere below.
            for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) out.add(m.group(1)); }   // SPEC_PUBLIC
        }
        p.waitFor();
        // An empty set would make every android: reference look unknown, so it stops the build
        // instead.
        if (out.isEmpty()) throw new IllegalStateException("aapt dump found no public resources in " + framework);
        List<String> lines = new ArrayList<>(); lines.add(key); lines.addAll(out);
        Files.write(cache, lines);
        return out;
    }

    /**
     * Top-level values tags that sanitizeValues removes outright, alongside <macro>.
     */
    static final Set<String> AAPT2_ONLY = Set.of("public", "public-group", "staging-public-group", "staging-public-group-final", "overlayable");
    static final Pattern FW_REF = Pattern.compile("[@?]\\*?android:(?:([\\w-]+)/)?([\\w.]+)");
    /**
     * Rewrite counts by kind for the whole run; the TreeMap prints the kinds in alphabetical
     * order.
     */
    static final Map<String, Integer> FIXES = new TreeMap<>();

    /**
     * Adds one to the count of kind what.
     */
    static void fix(String what) { FIXES.merge(what, 1, Integer::sum); }

    /**
     * Returns the target res dirs in input order whether or not they are rebuilt, so the caller's
     * -S order holds. The stamp is TOOL_VERSION, the framework symbol count and, per source dir,
     * the hash of unpack's stamp (0 if absent); a match skips all rewriting.
     */
    static List<Path> sanitizeAll(List<Path> resDirs, Path dst, Set<String> fw) throws Exception {
        Path stampOut = dst.resolve(".stamp");
        StringBuilder stampSb = new StringBuilder(TOOL_VERSION + ":" + fw.size());
        List<Path> out = new ArrayList<>();
        for (Path r : resDirs) {          // r = <bundle>/target/aar-res/<aar-name>/res
            // Two levels above res is the folder holding unpack's .stamp, so new AAR contents
            // change this hash.
            Path stampIn = r.getParent().getParent().resolve(".stamp");
            stampSb.append("\n").append(r).append(':').append(Files.exists(stampIn) ? Files.readString(stampIn).hashCode() : 0);
            // Each copy is named after its library folder, e.g. .../aar-res/core/res becomes
            // dst/core/res.
            out.add(dst.resolve(r.getParent().getFileName().toString()).resolve("res"));
        }
        String stamp = stampSb.toString();
        if (Files.exists(stampOut) && Files.readString(stampOut).equals(stamp)) return out;
        // dst is wiped so copies of libraries no longer listed disappear.
        deleteTree(dst);
        var dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        var tf = javax.xml.transform.TransformerFactory.newInstance();
        for (int i = 0; i < resDirs.size(); i++) {
            Path src = resDirs.get(i), to = out.get(i);
            // overwrite true makes the copy match its source exactly.
            copyTree(src, to, true);
            // macros of this library (aapt2 <macro>): name -> value, inlined everywhere below
            Map<String, String> macros = new HashMap<>();
            List<Path> xmls;
            // Sorted walk, so macros are collected and files rewritten in a fixed order.
            try (Stream<Path> st = Files.walk(to)) { xmls = st.filter(f -> f.toString().endsWith(".xml")).sorted().toList(); }
            Map<Path, org.w3c.dom.Document> docs = new LinkedHashMap<>();
            for (Path x : xmls) {
                org.w3c.dom.Document d;
                // A file that does not parse as XML stays in the copy unchanged.
                try { d = dbf.newDocumentBuilder().parse(x.toFile()); } catch (Exception e) { continue; }
                docs.put(x, d);
                // Macros from all values* folders are collected before any file is rewritten, so
                // references in every file of the library can be inlined.
                if (x.getParent().getFileName().toString().startsWith("values"))
                    for (org.w3c.dom.Element e : children(d.getDocumentElement()))
                        if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
            for (var en : docs.entrySet()) {
                org.w3c.dom.Document d = en.getValue();
                // values* folders are treated as resource tables, every other folder as element
                // trees.
                boolean values = en.getKey().getParent().getFileName().toString().startsWith("values");
                // Extraction runs before sanitizeXml, so the aapt:attr elements are already gone
                // when that tree is walked.
                boolean changed = !values && extractInline(d, en.getKey(), to, tf);
                // |= keeps the extraction result; only changed files are written back, so
                // untouched files keep their original bytes.
                changed |= values ? sanitizeValues(d, macros, fw) : sanitizeXml(d.getDocumentElement(), macros, fw);
                if (changed) {
                    var t = tf.newTransformer();
                    t.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
                    t.transform(new javax.xml.transform.dom.DOMSource(d), new javax.xml.transform.stream.StreamResult(en.getKey().toFile()));
                }
            }
        }
        Files.writeString(stampOut, stamp);
        System.out.println("[aapt] library resources rewritten for aapt v1: " + FIXES);
        return out;
    }

    /**
     * Only element children, in document order; the list is a snapshot, so callers can remove or
     * replace children while looping over it.
     */
    static List<org.w3c.dom.Element> children(org.w3c.dom.Element e) {
        List<org.w3c.dom.Element> l = new ArrayList<>();
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof org.w3c.dom.Element el) l.add(el);
        return l;
    }

    /** null if every framework reference in s is known, else the first unknown one */
    static String unknownRef(String s, Set<String> fw, String defaultType) {
        // The explicit type wins, "?android:x" without a type is an attr, otherwise defaultType
        // applies; "@android:color/foo" checks color/foo and "?android:textColor" checks
        // attr/textColor.
        Matcher m = FW_REF.matcher(s);
        while (m.find()) {
            String type = m.group(1) != null ? m.group(1) : defaultType;
            if (s.charAt(m.start()) == '?' && m.group(1) == null) type = "attr";
            if (!fw.contains(type + "/" + m.group(2))) return type + "/" + m.group(2);
        }
        return null;
    }

    static String inlineMacros(String s, Map<String, String> macros) {
        if (!s.contains("@macro/")) return s;
        // Up to five passes, so macros whose values refer to other macros get expanded; an unknown
        // macro is left as written and only repeats until the cap.
        for (int k = 0; k < 5 && s.contains("@macro/"); k++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
            StringBuilder sb = new StringBuilder();
            // quoteReplacement keeps '$' and '\' in macro values literal; each occurrence is
            // tallied, including ones left unresolved.
            while (m.find()) { fix("macro-inlined"); m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group()))); }
            m.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }

    /**
     * Works on the top-level children of the document root; removing and replacing there is
     * possible because children returns a snapshot.
     */
    static boolean sanitizeValues(org.w3c.dom.Document d, Map<String, String> macros, Set<String> fw) {
        boolean changed = false;
        org.w3c.dom.Element root = d.getDocumentElement();
        for (org.w3c.dom.Element e : children(root)) {
            String tag = e.getTagName();
            if (tag.equals("macro") || AAPT2_ONLY.contains(tag)) { root.removeChild(e); fix("removed <" + tag + ">"); changed = true; continue; }
            // <id name="x"/> becomes <item type="id" name="x"/>; other attributes of the element
            // are not carried over.
            if (tag.equals("id")) {   // aapt2 shorthand
                org.w3c.dom.Element item = d.createElement("item");
                item.setAttribute("type", "id"); item.setAttribute("name", e.getAttribute("name"));
                root.replaceChild(item, e); fix("<id> -> <item type=id>"); changed = true; continue;
            }
            if (tag.equals("declare-styleable")) {
                Set<String> seen = new HashSet<>();
                for (org.w3c.dom.Element a : children(e)) {
                    String n = a.getAttribute("name");
                    // A repeated attr name inside one styleable is removed, keeping the first.
                    if (!seen.add(n)) { e.removeChild(a); fix("duplicate styleable attr"); changed = true; continue; }
                    if (n.startsWith("android:")) {
                        if (!fw.contains("attr/" + n.substring(8))) { e.removeChild(a); fix("styleable attr newer than framework"); changed = true; continue; }
                        // An android: attr inside a styleable may only refer to the framework
                        // attr, so its format and enum or flag children are stripped.
                        if (a.hasAttribute("format") || a.hasChildNodes()) {   // framework attrs cannot be redefined
                            a.removeAttribute("format");
                            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                            fix("format removed from android: attr"); changed = true;
                        }
                    }
                }
                continue;
            }
            if (tag.equals("style")) {
                String parent = e.getAttribute("parent");
                // A parent without '@' is checked as "@"+parent with default type style, e.g.
                // "android:Theme.X" looks up style/Theme.X; only parents naming android: are
                // cleared.
                if (!parent.isEmpty() && unknownRef(parent.startsWith("@") ? parent : "@" + parent, fw, "style") != null && parent.contains("android:")) {
                    e.setAttribute("parent", ""); fix("style parent newer than framework"); changed = true;   // "" = no implicit dotted parent
                }
                for (org.w3c.dom.Element it : children(e)) {
                    String n = it.getAttribute("name");
                    // Item text is macro-inlined first so the check below sees the final value.
                    String v = inlineMacros(it.getTextContent(), macros);
                    if (!v.equals(it.getTextContent())) { it.setTextContent(v); changed = true; }
                    // An item is dropped when it sets a framework attr missing here or its value
                    // refers to an unknown framework resource, where an untyped ?android:
                    // reference counts as an attr.
                    if ((n.startsWith("android:") && !fw.contains("attr/" + n.substring(8))) || unknownRef(v, fw, "attr") != null) {
                        e.removeChild(it); fix("style item newer than framework"); changed = true;
                    }
                }
                continue;
            }
            // plain value resources (color, dimen, string, item, array ...)
            String v = e.getTextContent();
            String nv = inlineMacros(v, macros);
            // Text is replaced only on leaf elements, since setTextContent would wipe child
            // elements such as array items.
            if (!nv.equals(v) && children(e).isEmpty()) { e.setTextContent(nv); changed = true; v = nv; }
            // The tag is the default type, so <dimen>@android:x</dimen> is looked up as dimen/x;
            // for <item> the default type is "item".
            if (unknownRef(v, fw, tag) != null) {
                boolean color = tag.equals("color") || "color".equals(e.getAttribute("type"));
                // A leaf color is kept with a fixed grey value so references to it still resolve;
                // any other element is removed.
                if (color && children(e).isEmpty()) { e.setTextContent("#FF888888"); fix("color ref newer than framework -> grey"); }
                else { root.removeChild(e); fix("value ref newer than framework removed"); }
                changed = true;
            }
        }
        return changed;
    }

    /** aapt2's inline resources (<aapt:attr name="android:drawable"><vector/></aapt:attr>) become files of their own. */
    static boolean extractInline(org.w3c.dom.Document d, Path file, Path resRoot, javax.xml.transform.TransformerFactory tf) throws Exception {
        var found = d.getElementsByTagName("aapt:attr");
        if (found.getLength() == 0) return false;
        List<org.w3c.dom.Element> inl = new ArrayList<>();
        for (int i = 0; i < found.getLength(); i++) inl.add((org.w3c.dom.Element) found.item(i));
        // getElementsByTagName lists outer blocks before inner ones; reversed, a nested block is
        // replaced by its reference before its enclosing block is copied out.
        Collections.reverse(inl);                                    // innermost first
        String base = file.getFileName().toString().replaceAll("\\.xml$", "");
        // Strips the leading lowercase folder type and keeps the qualifiers: drawable-v21 gives
        // -v21, drawable gives an empty string.
        String qual = file.getParent().getFileName().toString().replaceAll("^[a-z]+", "");   // e.g. "-v21"
        int n = 0;
        for (org.w3c.dom.Element a : inl) {
            org.w3c.dom.Element parent = (org.w3c.dom.Element) a.getParentNode();
            org.w3c.dom.Element inner = children(a).isEmpty() ? null : children(a).get(0);
            if (inner == null) { parent.removeChild(a); continue; }
            String tag = inner.getTagName();
            // The folder type follows the inner root tag; unlisted tags such as vector fall back
            // to drawable.
            String type = switch (tag) {
                case "objectAnimator", "animator", "set", "propertyValuesHolder" -> "animator";
                case "gradient" -> "color";
                default -> tag.endsWith("Interpolator") ? "interpolator" : "drawable";
            };
            String name = base + "__aapt_" + (n++);
            // Each block gets a new document; the android namespace is declared because the copied
            // element may have relied on the source file's declaration.
            org.w3c.dom.Document nd = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            org.w3c.dom.Element root = (org.w3c.dom.Element) nd.importNode(inner, true);
            if (!root.hasAttribute("xmlns:android")) root.setAttribute("xmlns:android", "http://schemas.android.com/apk/res/android");
            nd.appendChild(root);
            Path out = resRoot.resolve(type + qual).resolve(name + ".xml");
            Files.createDirectories(out.getParent());
            tf.newTransformer().transform(new javax.xml.transform.dom.DOMSource(nd), new javax.xml.transform.stream.StreamResult(out.toFile()));
            parent.setAttribute(a.getAttribute("name"), "@" + type + "/" + name);
            parent.removeChild(a);
            fix("aapt:attr inline resource -> own file");
        }
        return true;
    }

    /**
     * Recursive over the element tree; attributes are walked backwards because removeAttribute
     * shrinks the live map.
     */
    static boolean sanitizeXml(org.w3c.dom.Element e, Map<String, String> macros, Set<String> fw) {
        boolean changed = false;
        var attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            org.w3c.dom.Attr a = (org.w3c.dom.Attr) attrs.item(i);
            String n = a.getName(), v = a.getValue();
            String nv = inlineMacros(v, macros);
            if (!nv.equals(v)) { a.setValue(nv); v = nv; changed = true; }
            // "@id/x" becomes "@+id/x", so aapt creates the id where it is referenced instead of
            // requiring a declaration elsewhere.
            if (v.startsWith("@id/")) { a.setValue("@+" + v.substring(1)); v = a.getValue(); fix("@id forward reference -> @+id"); changed = true; }
            if (n.startsWith("android:") && !fw.contains("attr/" + n.substring(8))) { e.removeAttribute(n); fix("xml attribute newer than framework"); changed = true; continue; }
            // Values are checked with default type attr; colors and tints get grey so the
            // attribute keeps a value, other attributes are removed.
            if (unknownRef(v, fw, "attr") != null) {
                if (n.equals("android:color") || n.endsWith("Color") || n.endsWith("Tint")) { a.setValue("#FF888888"); fix("xml color ref newer than framework -> grey"); }
                else { e.removeAttribute(n); fix("xml attribute value newer than framework removed"); }
                changed = true;
            }
        }
        // An aapt: element still present here is only tallied, not changed.
        if (e.getTagName().startsWith("aapt:")) fix("aapt:attr inline resource (unsupported)");
        for (org.w3c.dom.Element c : children(e)) changed |= sanitizeXml(c, macros, fw);
        return changed;
    }

    /**
     * Matches aapt lines of the form /abs/path/file.xml:LINE: error: message; only absolute paths
     * match.
     */
    static final Pattern AAPT_ERR = Pattern.compile("^(/\\S+\\.xml):(\\d+): error: (.*)$", Pattern.MULTILINE);

    /**
     * Returns the number of lines removed; errors outside sanitizedRoot are ignored, so errors in
     * the app's own res never count and end the retry loop.
     */
    static int dropErrorLines(String aaptOut, Path sanitizedRoot) throws IOException {
        Map<Path, TreeSet<Integer>> byFile = new HashMap<>();
        Matcher m = AAPT_ERR.matcher(aaptOut);
        while (m.find()) {
            Path f = Path.of(m.group(1)).toAbsolutePath().normalize();
            // sanitizedRoot is absolute, like the normalised path taken from aapt's output.
            if (!f.startsWith(sanitizedRoot)) continue;
            System.out.println("[aapt]   drop " + sanitizedRoot.relativize(f) + ":" + m.group(2) + "  (" + m.group(3) + ")");
            byFile.computeIfAbsent(f, k -> new TreeSet<>()).add(Integer.parseInt(m.group(2)));
        }
        int n = 0;
        for (var e : byFile.entrySet()) {
            List<String> lines = new ArrayList<>(Files.readAllLines(e.getKey()));
            // Lines are removed from the highest number down so earlier numbers stay valid; the
            // TreeSet also collapses repeated errors on one line.
            for (int ln : e.getValue().descendingSet()) {
                String l = lines.get(ln - 1).trim();
                // only whole one-line elements are dropped (style items, values)
                if (l.matches("<(item|color|dimen|string|integer|bool|attr|enum|flag)\\b.*(/>|</\\w+>)")) { lines.remove(ln - 1); n++; fix("dropped line aapt rejected"); }
            }
            Files.write(e.getKey(), lines);
        }
        return n;
    }

    private static Path inside(Path dir, String entry) throws IOException {
        Path base = dir.toAbsolutePath().normalize();
        // Used for archive entry names, which are resolved and normalised against the absolute
        // base.
        Path out = base.resolve(entry).normalize();
        if (!out.startsWith(base)) throw new IOException("zip entry outside " + dir + ": " + entry);
        return out;
    }

    static boolean hasFiles(Path dir) throws IOException {
        // True if any regular file exists at any depth; a res dir holding only empty folders is
        // left out.
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void copyTree(Path src, Path dst, boolean overwrite) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            // Files.walk yields parents before children, so directories exist before their files
            // are copied; with overwrite false an existing target keeps its content.
            for (Path p : (Iterable<Path>) s::iterator) {
                // The relative path goes through toString so src and dst may belong to different
                // file systems.
                Path t = dst.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else if (overwrite || !Files.exists(t)) Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts every child before its parent, so each directory is empty
            // when deleted; a missing dir returns early above.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}

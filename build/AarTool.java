/*
 * Turns the AAR files named by Maven's class-path lists into inputs that javac, aapt v1 and
 * Robolectric can use, and writes the generated R and view-binding sources. main parses KEY=VALUE
 * arguments into the shared opt map, which every later step reads. It then unpacks each AAR,
 * expands macros across all extracted files, links the app sources, merges manifests, runs aapt
 * and generates bindings, in that order. The order matters. mapNavigationDir fills NAV_NAMES while
 * files are unpacked or copied, and addNavigationType reads it after aapt. knownClasses reads the
 * link tree that linkSources builds. runAapt and generateBindings read the merged manifest path
 * that main stores back into opt.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Makes AAR dependencies usable in a plain Maven build (no Android Gradle plugin, no SDK).
 *
 * Run with the JDK's single-file launcher:  java build/AarTool.java KEY=VALUE ...
 *   aars=FILE        file written by dependency:build-classpath (includeTypes=aar), main scope
 *   testAars=FILE    same, test scope (superset; AARs not in `aars` are test-only)
 *   classes=DIR      where main AAR classes (classes.jar + libs/*.jar) are unpacked (target/classes)
 *   testClasses=DIR  where test-only AAR classes are unpacked (target/test-classes)
 *   work=DIR         scratch dir for extracted + patched AAR res (target/aar-res)
 *   manifest=FILE    app AndroidManifest.xml (must have package="..."); the libraries' manifests are merged into a
 *                    copy (work/AndroidManifest.xml), as the Android build does, and aapt/Robolectric get that copy
 *   res=DIR          app res dir (optional; skipped if missing)
 *   assets=DIR       app assets dir (optional); merged with the main AARs' assets/ into work/assets, as the Android
 *                    build packs them all into the apk
 *   gen=DIR          where aapt writes R.java files (a source root)
 *   apk=FILE         resource apk written by aapt -F
 *   framework=FILE   framework-res.apk for aapt -I
 *   aapt=PATH        aapt binary (default: aapt)
 *   testConfig=FILE  Robolectric's com/android/tools/test_config.properties to write (on the test class path);
 *                    Robolectric 4.18.1 reads android_resource_apk, android_merged_manifest, android_custom_package
 *   extraAaptArgs=.. extra args, space separated (optional)
 *   sources=DIR      the app's source root; sourcesOut=DIR gets a link to each of its files, less those listed
 *                    (one path relative to sources per line, # comments) in sourcesLeftOut=FILE
 *   bindingPackage=P view-binding classes for the app layouts are written into package P (gen dir)
 *
 * What it does, in order:
 *  1. classes.jar and libs/*.jar of every AAR are unpacked into `classes` (test-only AARs into `testClasses`),
 *     so javac, kotlinc and surefire see them without any Maven extension.
 *  2. res/ of every AAR is extracted and patched for aapt v1 (Debian's `aapt`, Android 10):
 *     values: <id name=".."/> -> <item type="id" ../>; <font name="..">..</font> -> <item type="font" ..>;
 *             <public-group>, <staging-public-group*>, <overlayable>, <eat-comment/> dropped;
 *             format=".." dropped on android:* attrs (constraintlayout 2.1.4); duplicate attrs in one styleable dropped;
 *             <macro> definitions expanded into @macro/ references;
 *     other XML: "@id/x" -> "@+id/x" (aapt v1 cannot forward-reference ids);
 *     res/navigation -> res/xml (aapt v1 has no "navigation" type; the app R keeps an R.navigation alias class).
 *  3. aapt package -m --auto-add-overlay -I framework-res.apk -S app -S aar... -A assets -J gen -F apk
 *     --output-text-symbols; the app R.java comes from aapt, each library R.java is written from that library's
 *     own R.txt with the ids of the app table (as the Android Gradle plugin does; --extra-packages would write
 *     every symbol into every package: 187 MB of R.java instead of ~6 MB).
 *  4. Robolectric's test_config.properties is written.
 */
public class AarTool {
    /**
     * Options shared by all steps, filled once from the command line. Arguments without '=' or
     * starting with '=' are ignored, and a repeated key keeps its last value. main later replaces
     * "manifest" with the path of the merged copy, so every step after the merge sees that copy
     * instead of the app's own file.
     */
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Split at the first '=' only, so "extraAaptArgs=a=b" stores the value "a=b".
        for (String a : args) { int i = a.indexOf('='); if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1)); }
        long t0 = System.currentTimeMillis();
        List<Path> main = readList(opt.get("aars"));
        // Test-only AARs are found by set difference. This works because readList makes every path
        // absolute and normalized, so the same file listed in both scopes compares equal.
        List<Path> test = opt.containsKey("testAars") ? readList(opt.get("testAars")) : List.of();
        Set<Path> mainSet = new HashSet<>(main);
        List<Path> testOnly = new ArrayList<>();
        for (Path p : test) if (!mainSet.contains(p)) testOnly.add(p);

        Path classes = Paths.get(opt.get("classes"));
        // Without testClasses, test-only AAR classes go into the main classes directory.
        Path testClasses = Paths.get(opt.getOrDefault("testClasses", opt.get("classes")));
        Path work = Paths.get(opt.get("work"));
        // Clearing the scratch tree keeps res, R.txt or manifests from AARs dropped since the last
        // run out of the aapt call and the manifest merge.
        deleteTree(work);
        Files.createDirectories(work);

        List<String[]> resDirs = new ArrayList<>(); // {resDir, package}
        List<Path> libManifests = new ArrayList<>();
        int idx = 0;
        // Main AARs come first, then test-only ones. This order becomes the order of the -S
        // arguments and of the numbered work directories.
        List<Path> all = new ArrayList<>(main); all.addAll(testOnly);
        for (Path aar : all) {
            Path dest = mainSet.contains(aar) ? classes : testClasses;
            // The running index keeps work directories distinct even when two AARs share a file
            // name. For example, "foo.aar" as the fourth AAR unpacks into "003-foo".
            String name = String.format("%03d-%s", idx++, aar.getFileName().toString().replaceAll("\\.aar$", ""));
            String pkg = unpackAar(aar, dest, work.resolve(name));
            // Only main-scope library manifests join the merge, so test-only libraries add no
            // components or permissions.
            if (mainSet.contains(aar) && Files.exists(work.resolve(name).resolve("AndroidManifest.xml")))
                libManifests.add(work.resolve(name).resolve("AndroidManifest.xml"));
            Path r = work.resolve(name).resolve("res");
            // A res directory is used only when the AAR's manifest yields a package, because that
            // package names the library's R class. Directories holding no regular file are
            // skipped.
            if (pkg != null && Files.isDirectory(r) && hasFiles(r)) resDirs.add(new String[]{r.toString(), pkg});
        }
        // Macros are expanded after every AAR is unpacked. The macro map is global, so a reference
        // in one library can resolve to a definition from another.
        expandMacros(work);
        System.out.println("[aar-tool] unpacked " + main.size() + " main + " + testOnly.size() + " test-only AARs, "
                + resDirs.size() + " with res, in " + (System.currentTimeMillis() - t0) + " ms");
        // Runs before bindings are generated, because knownClasses scans the sourcesOut link tree.
        if (opt.containsKey("sources")) linkSources();
        if (opt.containsKey("manifest")) opt.put("manifest", mergeManifests(Paths.get(opt.get("manifest")), libManifests, work).toString());
        // aapt gets the merged manifest path stored on the line above.
        if (opt.containsKey("manifest")) runAapt(resDirs);
        // Reads the app package through opt's "manifest", which by now names the merged copy.
        if (opt.containsKey("bindingPackage") && opt.containsKey("res")) generateBindings();
        System.out.println("[aar-tool] done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    /**
     * Returns an immutable empty list for a null file name. A blank file gives an empty mutable
     * list.
     */
    static List<Path> readList(String file) throws IOException {
        if (file == null) return List.of();
        String s = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).trim();
        List<Path> out = new ArrayList<>();
        if (s.isEmpty()) return out;
        // Entries may be separated by the platform path separator or by line breaks, and only
        // names ending in ".aar" are kept. On Linux, "/m/a.aar:/m/b.jar\n" gives just [/m/a.aar].
        for (String p : s.split("[" + Pattern.quote(File.pathSeparator) + "\\n\\r]+"))
            if (p.trim().endsWith(".aar")) out.add(Paths.get(p.trim()).toAbsolutePath().normalize());
        return out;
    }

    /** Unpacks classes.jar and libs/*.jar contents into dest, res/ into workDir/res; returns the manifest package. */
    static String unpackAar(Path aar, Path dest, Path workDir) throws IOException {
        // Stays null when the AAR has no manifest or the manifest has no package attribute, and
        // main then ignores this AAR's res.
        String pkg = null;
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = z.entries(); en.hasMoreElements(); ) {
                ZipEntry e = en.nextElement();
                String n = e.getName();
                if (e.isDirectory()) continue;
                // Every jar is unpacked into the same dest, so a class present in several jars
                // ends up as the copy from the last one read.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = z.getInputStream(e)) { unzipJar(in, dest); }
                } else if (n.startsWith("res/")) {
                    // Besides renaming res/navigation* to res/xml*, this call records the graph
                    // name in NAV_NAMES.
                    Path out = workDir.resolve(mapNavigationDir(n));
                    Files.createDirectories(out.getParent());
                    try (InputStream in = z.getInputStream(e)) {
                        // Matches only files directly inside a values or qualified values
                        // directory. "res/values-v21/values.xml" matches, a deeper path does not.
                        if (n.matches("res/values[^/]*/[^/]+\\.xml")) {
                            String x = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                            // Values files get the aapt2-syntax rewrite and the @navigation/ to
                            // @xml/ rewrite, but not fixXml's @id/ rewrite.
                            Files.write(out, fixValues(x).replace("@navigation/", "@xml/").getBytes(StandardCharsets.UTF_8));
                        } else if (n.endsWith(".xml")) {
                            // aapt v1 cannot forward-reference ids: "@id/x" before "@+id/x" -> use "@+id/x" everywhere
                            String x = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                            Files.write(out, fixXml(x).getBytes(StandardCharsets.UTF_8));
                        } else Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                } else if (n.startsWith("assets/") && dest.equals(Paths.get(opt.get("classes")))) {
                    Path out = Paths.get(opt.get("work")).resolve(n);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                } else if (n.equals("R.txt")) {
                    Files.createDirectories(workDir);
                    // Stored beside res, where writeLibraryRs looks for it as the res directory's
                    // sibling.
                    try (InputStream in = z.getInputStream(e)) { Files.copy(in, workDir.resolve("R.txt"), StandardCopyOption.REPLACE_EXISTING); }
                } else if (n.equals("AndroidManifest.xml")) {
                    try (InputStream in = z.getInputStream(e)) {
                        byte[] manifest = in.readAllBytes();
                        Files.createDirectories(workDir);
                        Files.write(workDir.resolve("AndroidManifest.xml"), manifest);
                        // Takes the first package="..." in the raw text, the same pattern
                        // readManifestPackage uses for the app manifest.
                        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(new String(manifest, StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
        }
        return pkg;
    }

    /**
     * Reads the nested jar as a stream, so no temporary file is written.
     */
    static void unzipJar(InputStream in, Path dest) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(in))) {
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // The jar manifest and signature files are skipped, so they are not copied into the
            // class directory that all jars share.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            Path out = dest.resolve(n).normalize();
            // An entry whose normalized path leaves dest, such as "../x.class", is skipped.
            if (!out.startsWith(dest)) continue;
            Files.createDirectories(out.getParent());
            // Copies only the bytes of the current entry, because ZipInputStream ends each entry's
            // data at its boundary.
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
        }
    }

    /**
     * Matches an <id> written self-closing or as an empty element pair. Group 1 keeps the
     * attributes with their leading space, so `<id name="a" />` becomes `<item type="id"
     * name="a"/>`.
     */
    static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)\\s*(/>|>\\s*</id>)");
    /**
     * Lazy and DOTALL, so each styleable body is matched separately, up to its own closing tag.
     */
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Group 1 is the attribute name. The element either closes itself or runs to the first </attr>
     * after it.
     */
    static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    /**
     * The back-reference \1 makes the closing tag match the opening one. Only "font" is listed
     * here.
     */
    static final Pattern TYPED_TAG = Pattern.compile("<(font)(\\s[^>]*?name=\"[^\"]+\"[^>]*)>(.*?)</\\1>", Pattern.DOTALL);
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    /**
     * Removes whole elements including their bodies, and self-closing <eat-comment/> tags.
     */
    static final Pattern AAPT2_ONLY = Pattern.compile("<(public-group|staging-public-group|staging-public-group-final|overlayable)\\b.*?</\\1>|<eat-comment\\s*/>", Pattern.DOTALL);

    /** Rewrites aapt2-only syntax in a values XML into what aapt v1 accepts. */
    static String fixValues(String x) {
        // <id name="a"/>  ->  <item type="id" name="a"/>
        x = ID_TAG.matcher(x).replaceAll("<item type=\"id\"$1/>");
        // <font name="a">@font/b</font> (and other file types) -> <item type="font" name="a">@font/b</item>
        x = TYPED_TAG.matcher(x).replaceAll("<item type=\"$1\"$2>$3</item>");
        // After this removal, no aapt2-only grouping elements are left to confuse the styleable
        // and attr passes below.
        x = AAPT2_ONLY.matcher(x).replaceAll("");
        // a format on a framework attr inside a styleable ("android:translationX" in constraintlayout) -> drop the format
        Matcher fa = ATTR_TAG.matcher(x);
        StringBuilder fb = new StringBuilder();
        while (fa.find()) {
            String t = fa.group();
            // Applies to every <attr> start tag in the file whose name starts with "android:". For
            // example, `<attr name="android:translationX" format="dimension"/>` becomes `<attr
            // name="android:translationX"/>`.
            if (t.contains("name=\"android:")) t = t.replaceAll("\\s+format=\"[^\"]*\"", "");
            // quoteReplacement keeps any '$' or '\' in the tag text from being read as a group
            // reference.
            fa.appendReplacement(fb, Matcher.quoteReplacement(t));
        }
        fa.appendTail(fb);
        x = fb.toString();
        // duplicate <attr> inside one declare-styleable: keep the first
        Matcher m = STYLEABLE.matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // A fresh set for each styleable means the same attr in two different styleables is
            // kept in both. Within one styleable, seen.add is false for a repeat, so with attrs a,
            // b, a the third is replaced by nothing.
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR.matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) a.appendReplacement(body, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(body);
            // Rebuilds the styleable from its original start tag, the filtered body and its end
            // tag.
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Matches only a <macro> start tag that carries just a name attribute. The body is captured
     * lazily up to the first </macro>.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /** aapt2 <macro>: collect all, drop the definitions, substitute @macro/name references in every res XML. */
    static void expandMacros(Path work) throws IOException {
        // Works in two passes over every XML under the work tree. The first collects definitions
        // from all files and removes them. The second substitutes references.
        Map<String, String> macros = new HashMap<>();
        List<Path> xmls = new ArrayList<>();
        try (var s = Files.walk(work)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add); }
        for (Path p : xmls) {
            String x = Files.readString(p);
            if (!x.contains("<macro")) continue;
            Matcher m = MACRO.matcher(x);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(p, MACRO.matcher(x).replaceAll(""));
        }
        // Without definitions the substitution pass is skipped entirely.
        if (macros.isEmpty()) return;
        for (Path p : xmls) {
            String x = Files.readString(p);
            if (!x.contains("@macro/")) continue;
            // A macro body may itself hold @macro/ references, so substitution repeats, up to five
            // rounds. Unknown names are left in place by getOrDefault, and the bound stops the
            // loop when such a reference never goes away. For example, @macro/a becomes "@macro/b"
            // in round one and b's value in round two.
            for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                x = sb.toString();
            }
            Files.writeString(p, x);
        }
    }

    /**
     * Builds the aapt command from opt and resDirs, runs it, then adds the navigation alias to the
     * app R, writes the library R classes and, if requested, Robolectric's properties.
     */
    static void runAapt(List<String[]> resDirs) throws Exception {
        Path gen = Paths.get(opt.get("gen"));
        Path apk = Paths.get(opt.get("apk")).toAbsolutePath();
        // gen is emptied first so R.java files of packages no longer present do not linger in the
        // source root.
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // -f lets aapt overwrite existing output, and -m makes it create package directories under
        // the -J directory.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", opt.get("manifest"), "-I", opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"),
                "-J", gen.toString(), "-F", apk.toString()));
        String appRes = opt.get("res");
        if (appRes != null && Files.isDirectory(Paths.get(appRes))) {
            // The app res is compiled from a rewritten copy made by copyRes, so the app's own tree
            // is never modified.
            Path copy = Paths.get(opt.get("work")).resolve("app-res");
            copyRes(Paths.get(appRes), copy);
            cmd.add("-S"); cmd.add(copy.toString());
        }
        LinkedHashSet<String> pkgs = new LinkedHashSet<>();
        // One -S per library res directory, in the order main unpacked them.
        for (String[] r : resDirs) { cmd.add("-S"); cmd.add(r[0]); pkgs.add(r[1]); }
        // The app package is read from the merged manifest now in opt.
        String appPkg = readManifestPackage(Paths.get(opt.get("manifest")));
        pkgs.remove(appPkg);
        Path symbols = Paths.get(opt.get("work"));
        // aapt writes R.txt into the work directory, which addNavigationType and writeLibraryRs
        // then read.
        cmd.add("--output-text-symbols"); cmd.add(symbols.toString());
        // The app assets are copied after the AAR assets, so an app file replaces a library file
        // with the same relative path.
        Path assets = Paths.get(opt.get("work")).resolve("assets");   // the AARs' assets, then the app's over them
        if (opt.get("assets") != null && Files.isDirectory(Paths.get(opt.get("assets"))))
            try (var files = Files.walk(Paths.get(opt.get("assets")))) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    if (!Files.isRegularFile(p)) continue;
                    Path out = assets.resolve(Paths.get(opt.get("assets")).relativize(p).toString());
                    Files.createDirectories(out.getParent());
                    Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        // -A is passed only when some assets exist, from either the AARs or the app.
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        if (opt.containsKey("extraAaptArgs") && !opt.get("extraAaptArgs").isBlank())
            cmd.addAll(Arrays.asList(opt.get("extraAaptArgs").trim().split("\\s+")));
        Path log = Paths.get(opt.get("work")).resolve("aapt.log");
        Path cmdFile = Paths.get(opt.get("work")).resolve("aapt.cmd");
        // The arguments are saved joined by backslash-newline so the failing call can be read or
        // rerun. They are not shell-quoted.
        Files.writeString(cmdFile, String.join(" \\\n  ", cmd) + "\n");
        // stdout and stderr both go to aapt.log, which is read back once the process ends.
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        int rc = pr.waitFor();
        List<String> lines = Files.readAllLines(log);
        // "rror" matches both "error" and "Error". At most 40 such lines are echoed.
        lines.stream().filter(l -> l.contains("rror")).limit(40).forEach(l -> System.out.println("[aapt] " + l));
        // On failure the tool exits with aapt's own exit code.
        if (rc != 0) { System.err.println("[aar-tool] aapt failed (rc=" + rc + "), see " + log + " and " + cmdFile); System.exit(rc); }
        // Must run before writeLibraryRs. It appends "navigation" lines to R.txt, so library R.txt
        // keys of type navigation find their ids in the app table.
        addNavigationType(symbols.resolve("R.txt"), gen.resolve(appPkg.replace('.', '/')).resolve("R.java"));
        int nLib = writeLibraryRs(resDirs, appPkg, symbols.resolve("R.txt"), gen);
        System.out.println("[aar-tool] aapt: R.java for " + appPkg + " + " + nLib + " library packages, resource apk " + apk);
        if (opt.containsKey("testConfig")) {
            Path tc = Paths.get(opt.get("testConfig"));
            Files.createDirectories(tc.getParent());
            Properties p = new Properties();
            p.setProperty("android_resource_apk", apk.toString());
            // Written as an absolute path to the merged manifest in the work directory.
            p.setProperty("android_merged_manifest", Paths.get(opt.get("manifest")).toAbsolutePath().toString());
            p.setProperty("android_custom_package", appPkg);
            try (Writer w = Files.newBufferedWriter(tc)) { p.store(w, "written by build/AarTool.java"); }
        }
    }

    /**
     * Like the Android Gradle plugin: each library gets an R class with only the symbols its own R.txt lists,
     * with the ids of the final (app) table. AARs without R.txt get every symbol.
     */
    static int writeLibraryRs(List<String[]> resDirs, String appPkg, Path appRtxt, Path gen) throws IOException {
        // R.txt lines read "int type name value" or "int[] styleable name { ... }". Splitting with
        // limit 4 keeps the array value whole. "int[] styleable Foo { 0x7f010001, 0x7f010002 }"
        // gives a fourth field "{ 0x7f010001, 0x7f010002 }", which is already a valid Java array
        // initializer.
        Map<String, String> all = new LinkedHashMap<>();   // "type name" -> full R.txt line
        for (String l : Files.readAllLines(appRtxt)) {
            String[] t = l.split(" ", 4);
            // If a type and name appear twice, the later line wins.
            if (t.length >= 3) all.put(t[1] + " " + t[2], l);
        }
        // Keyed by package, so two AARs with the same package share one R class holding the union
        // of their symbols.
        Map<String, LinkedHashSet<String>> byPkg = new LinkedHashMap<>();
        for (String[] r : resDirs) {
            // A library using the app's package is skipped, since aapt already wrote that R.java.
            if (r[1].equals(appPkg)) continue;
            LinkedHashSet<String> keys = byPkg.computeIfAbsent(r[1], k -> new LinkedHashSet<>());
            // unpackAar put R.txt in the same work directory as res.
            Path rtxt = Paths.get(r[0]).getParent().resolve("R.txt");
            if (Files.exists(rtxt)) {
                for (String l : Files.readAllLines(rtxt)) { String[] t = l.split(" ", 4); if (t.length >= 3) keys.add(t[1] + " " + t[2]); }
            } else keys.addAll(all.keySet());
        }
        for (Map.Entry<String, LinkedHashSet<String>> e : byPkg.entrySet()) {
            // A TreeMap orders the nested type classes by name, so the generated source is the
            // same on every run.
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String k : e.getValue()) {
                String line = all.get(k);
                // Only symbols present in the final table get a field, and each uses the app
                // table's id.
                if (line == null) continue;   // symbol dropped (e.g. an aapt2-only construct)
                String[] t = line.split(" ", 4);   // int|int[] type name value
                StringBuilder b = types.computeIfAbsent(t[1], x -> new StringBuilder());
                if (t[0].equals("int[]")) b.append("    public static final int[] ").append(t[2]).append(" = ").append(t[3]).append(";\n");
                else b.append("    public static final int ").append(t[2]).append(" = ").append(t[3]).append(";\n");
            }
            // Each package gets one R class, with a nested class per resource type holding public
            // static final int or int[] fields.
            StringBuilder src = new StringBuilder("/* generated by build/AarTool.java from aapt's R.txt */\npackage " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
        // Counts distinct library packages, not AARs.
        return byPkg.size();
    }

    // ---- res/navigation: aapt v1 has no "navigation" type. Graphs are compiled as res/xml (same binary XML,
    // NavInflater only calls getXml()), @navigation/ refs become @xml/, and R gets a "navigation" class
    // with the same ids so that R.navigation.x still compiles.
    static final Set<String> NAV_NAMES = new TreeSet<>();

    /**
     * "res/navigation-land/nav_main.xml" becomes "res/xml-land/nav_main.xml", and "nav_main" is
     * recorded in NAV_NAMES. Any other entry, including files deeper than one level, is returned
     * unchanged.
     */
    static String mapNavigationDir(String entry) {
        Matcher m = Pattern.compile("^(res/)navigation((-[^/]+)?/)([^/]+)\\.xml$").matcher(entry);
        if (!m.find()) return entry;
        NAV_NAMES.add(m.group(4));
        return m.group(1) + "xml" + m.group(2) + m.group(4) + ".xml";
    }

    static String fixXml(String x) {
        // aapt v1 cannot forward-reference ids: "@id/x" before "@+id/x" -> use "@+id/x" everywhere
        return x.replace("\"@id/", "\"@+id/").replace("@navigation/", "@xml/");
    }

    /**
     * Rewrites a res tree into a fresh copy the way unpackAar treats AAR res, except that values
     * files are not passed through fixValues.
     */
    static void copyRes(Path from, Path to) throws IOException {
        deleteTree(to);
        try (var s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                if (!Files.isRegularFile(p)) continue;
                // A "res/" prefix is added so mapNavigationDir's pattern applies, and substring(4)
                // strips it again. "navigation/g.xml" becomes "res/xml/g.xml" and then
                // "xml/g.xml".
                String rel = "res/" + from.relativize(p).toString().replace(File.separatorChar, '/');
                Path out = to.resolve(mapNavigationDir(rel).substring(4));
                Files.createDirectories(out.getParent());
                // Layout and other non-values XML get the @+id/ and @xml/ rewrites. Values XML
                // gets only the @xml/ rewrite.
                if (rel.endsWith(".xml") && !rel.matches("res/values[^/]*/.*")) Files.writeString(out, fixXml(Files.readString(p)));
                else if (rel.endsWith(".xml")) Files.writeString(out, Files.readString(p).replace("@navigation/", "@xml/"));
                else Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * For each compiled graph, adds an "int navigation name value" line to R.txt and a matching
     * nested navigation class to the app R.java. "int xml nav_main 0x7f110000" yields
     * R.navigation.nav_main = 0x7f110000.
     */
    static void addNavigationType(Path rtxt, Path appR) throws IOException {
        if (NAV_NAMES.isEmpty()) return;
        List<String> lines = new ArrayList<>(Files.readAllLines(rtxt));
        StringBuilder cls = new StringBuilder("    public static final class navigation {\n");
        // Iterates over a copy because the loop appends to lines.
        for (String l : new ArrayList<>(lines)) {
            String[] t = l.split(" ");
            if (t.length == 4 && t[1].equals("xml") && NAV_NAMES.contains(t[2])) {
                lines.add("int navigation " + t[2] + " " + t[3]);
                cls.append("        public static final int ").append(t[2]).append("=").append(t[3]).append(";\n");
            }
        }
        cls.append("    }\n");
        Files.write(rtxt, lines);
        String r = Files.readString(appR);
        // The last '}' in the file closes the R class, so the navigation class is inserted as its
        // final member.
        int end = r.lastIndexOf('}');
        Files.writeString(appR, r.substring(0, end) + cls + r.substring(end));
    }

    /**
     * Uses the first package="..." in the text, and fails when there is none, since no R package
     * could be named.
     */
    static String readManifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package= in " + manifest);
        return m.group(1);
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse path order visits children before their parent, so directories are empty when
        // deleted. File.delete reports failure only by returning false, which is ignored.
        try (var s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(q -> q.toFile().delete()); }
    }

    // ---- the build compiles src/main/java less the files not yet brought in: a tree of links to the rest
    static void linkSources() throws IOException {
        // Resolves src to an absolute path so each link target stays valid wherever the link tree
        // sits.
        Path src = Paths.get(opt.get("sources")).toAbsolutePath(), out = Paths.get(opt.get("sourcesOut"));
        Set<String> left = new HashSet<>();
        if (opt.containsKey("sourcesLeftOut") && Files.exists(Paths.get(opt.get("sourcesLeftOut"))))
            for (String l : Files.readAllLines(Paths.get(opt.get("sourcesLeftOut")))) {
                l = l.trim();
                // Listed paths must match exactly, relative to sources and with '/' separators.
                // Blank lines and lines starting with '#' are ignored.
                if (!l.isEmpty() && !l.startsWith("#")) left.add(l);
            }
        Set<String> only = null;   // sourcesOnly=FILE: just the files it lists (a partial build)
        if (opt.containsKey("sourcesOnly") && !opt.get("sourcesOnly").isBlank())
            only = new HashSet<>(Files.readAllLines(Paths.get(opt.get("sourcesOnly"))));
        deleteTree(out);
        int n = 0;
        try (var s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
                // The && binds tighter than ||. A file is skipped if it is not regular, if it is
                // listed as left out, or if a sourcesOnly list exists and omits it.
                if (!Files.isRegularFile(p) || left.contains(rel) || only != null && !only.contains(rel)) continue;
                Path link = out.resolve(rel);
                Files.createDirectories(link.getParent());
                // Symbolic links point at the real files, so edits to the sources need no
                // relinking.
                Files.createSymbolicLink(link, p);
                n++;
            }
        }
        // The count of left-out paths is the size of the list, whether or not each listed file
        // exists.
        System.out.println("[aar-tool] sources: " + n + " files in the build, " + left.size() + " left out");
    }

    // ---- view binding, as the Android build writes it: one class per app layout, a field per view with an id
    static final Pattern TAG = Pattern.compile("<([A-Za-z][\\w.]*)((?:\\s+[\\w:]+\\s*=\\s*\"[^\"]*\")*)\\s*/?>");
    /**
     * TAG matches start tags and self-closing tags whose attributes are double-quoted. Closing
     * tags and "<?xml" do not match, because a letter must follow '<'. ATTRS pulls each
     * name="value" pair out of TAG's group 2.
     */
    static final Pattern ATTRS = Pattern.compile("([\\w:]+)\\s*=\\s*\"([^\"]*)\"");

    /**
     * Each underscore is dropped and capitalises the next character. Other characters are kept as
     * they are. camel("nav_header_main", true) is "NavHeaderMain", and camel("btn_ok", false) is
     * "btnOk".
     */
    static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        boolean up = upper;
        for (char c : s.toCharArray()) {
            if (c == '_') { up = true; continue; }
            b.append(up ? Character.toUpperCase(c) : c);
            up = false;
        }
        return b.toString();
    }

    /**
     * Qualified tags are returned unchanged. A few framework views live in android.view or
     * android.webkit, fragment gets no type and so no field, and every other tag is taken as
     * android.widget.
     */
    static String viewClass(String tag) {
        if (tag.contains(".")) return tag;
        switch (tag) {
            case "View": case "ViewStub": case "SurfaceView": case "TextureView": return "android.view." + tag;
            case "WebView": return "android.webkit.WebView";
            case "fragment": return null;
            default: return "android.widget." + tag;
        }
    }

    /**
     * Writes one ViewBinding class per app layout into the bindingPackage directory under gen. It
     * first reads every layout, then marks layouts it cannot bind yet, then generates each
     * remaining class.
     */
    static void generateBindings() throws IOException {
        Path layouts = Paths.get(opt.get("res")).resolve("layout");
        if (!Files.isDirectory(layouts)) return;
        String pkg = opt.get("bindingPackage"), appPkg = readManifestPackage(Paths.get(opt.get("manifest")));
        Path dir = Paths.get(opt.get("gen")).resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        Set<String> merges = new HashSet<>();
        Map<String, String> xmls = new TreeMap<>();
        try (var s = Files.list(layouts)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // Comments are stripped so commented-out views give no fields and cannot count as
                // the root.
                String name = p.getFileName().toString().replaceAll("\\.xml$", ""), x = Files.readString(p)
                        .replaceAll("(?s)<!--.*?-->", "");
                xmls.put(name, x);
                Matcher m = TAG.matcher(x);
                // A layout counts as a merge layout when its first tag is <merge>.
                if (m.find() && m.group(1).equals("merge")) merges.add(name);
            }
        }
        Set<String> known = knownClasses();
        Set<String> skipped = new TreeSet<>();
        for (var e : xmls.entrySet()) {   // a layout whose views are not all in the build yet gets no class yet
            // A layout is skipped when any tag names a qualified class that is neither unpacked
            // from the AARs nor declared in the sources.
            Matcher m = TAG.matcher(e.getValue());
            while (m.find()) if (m.group(1).contains(".") && !known.contains(m.group(1))) skipped.add(e.getKey());
        }
        // Layouts that include a skipped layout are skipped too, repeating until a pass adds
        // nothing, so chains of includes are followed. The inner break leaves the set iteration
        // right after adding, which keeps the TreeSet from changing under its own iterator.
        for (boolean more = true; more; ) {
            more = false;
            for (var e : xmls.entrySet())
                for (String s : skipped)
                    if (!skipped.contains(e.getKey()) && e.getValue().contains("@layout/" + s + "\"")) { skipped.add(e.getKey()); more = true; break; }
        }
        if (!skipped.isEmpty()) System.out.println("[aar-tool] view binding: no class yet for " + skipped.size()
                + " layouts whose views are not in the build: " + skipped);
        int n = 0;
        for (var e : xmls.entrySet()) {
            String x = e.getValue();
            // Layouts marked viewBindingIgnore get no class.
            if (x.contains("viewBindingIgnore=\"true\"") || skipped.contains(e.getKey())) continue;
            // The class name comes from the layout name, so "activity_main" yields
            // ActivityMainBinding.
            String cls = camel(e.getKey(), true) + "Binding";
            boolean merge = merges.contains(e.getKey());
            // A TreeMap orders fields alphabetically, and with them the constructor parameters and
            // the bind arguments.
            TreeMap<String, String[]> fields = new TreeMap<>();   // field -> {type, id, include layout or null}
            String rootType = null, rootField = null;
            Matcher m = TAG.matcher(x);
            boolean first = true;
            while (m.find()) {
                Map<String, String> a = new HashMap<>();
                Matcher am = ATTRS.matcher(m.group(2));
                while (am.find()) a.put(am.group(1), am.group(2));
                // A <view class="..."> element takes its type from the class attribute.
                String tag = m.group(1).equals("view") ? a.getOrDefault("class", "View") : m.group(1);
                String type = tag.equals("include") ? null : viewClass(tag);
                // The first tag sets the root type. A merge layout's root is a plain View, and an
                // include or fragment root gives null, which skips the layout below.
                if (first) { rootType = merge ? "android.view.View" : type; first = false; }
                String id = a.get("android:id");
                // Only ids in the @+id/ or @id/ form make fields, so for example
                // "@android:id/list" is ignored.
                if (id == null || !id.startsWith("@+id/") && !id.startsWith("@id/")) continue;
                id = id.substring(id.indexOf('/') + 1);
                String field = camel(id, false);
                if (tag.equals("include")) {
                    String lay = a.getOrDefault("layout", "").replace("@layout/", "");
                    // An include of a layout not in the app's layout directory, or of an ignored
                    // one, gets no field because no binding class exists for it.
                    if (!xmls.containsKey(lay) || xmls.get(lay).contains("viewBindingIgnore=\"true\"")) continue;
                    // The field type is the included layout's binding class, and the layout name
                    // is kept to mark the field as an include.
                    fields.put(field, new String[]{pkg + "." + camel(lay, true) + "Binding", id, lay});
                } else if (type != null) {
                    // putIfAbsent keeps the first view for a repeated id, whereas an include with
                    // the same field name replaces it.
                    fields.putIfAbsent(field, new String[]{type, id, null});
                    // The view that starts at the first tag is the root itself. bind passes it as
                    // the cast rootView instead of looking it up.
                    if (rootField == null && m.start() == firstTagStart(x)) rootField = field;
                }
            }
            // Layouts whose root has no type produce no class.
            if (rootType == null) continue;
            StringBuilder b = new StringBuilder("// written by build/AarTool.java from res/layout/" + e.getKey() + ".xml\npackage " + pkg + ";\n\n")
                    .append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n")
                    .append("import androidx.viewbinding.ViewBinding;\nimport androidx.viewbinding.ViewBindings;\nimport ").append(appPkg).append(".R;\n\n")
                    .append("public final class ").append(cls).append(" implements ViewBinding {\n")
                    .append("  private final ").append(rootType).append(" rootView;\n");
            // Each public field is final and is set only by the generated constructor.
            for (var f : fields.entrySet()) b.append("  public final ").append(f.getValue()[0]).append(' ').append(f.getKey()).append(";\n");
            StringBuilder params = new StringBuilder(rootType + " rootView"), assign = new StringBuilder("    this.rootView = rootView;\n");
            for (var f : fields.entrySet()) {
                params.append(", ").append(f.getValue()[0]).append(' ').append(f.getKey());
                assign.append("    this.").append(f.getKey()).append(" = ").append(f.getKey()).append(";\n");
            }
            b.append("\n  public ").append(cls).append("(").append(params).append(") {\n").append(assign).append("  }\n\n")
                    .append("  @Override public ").append(rootType).append(" getRoot() { return rootView; }\n\n");
            String layoutRef = "R.layout." + e.getKey();
            // A merge layout has no root of its own, so it inflates into the parent it is given
            // and binds that parent.
            if (merge) {
                b.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup parent) {\n")
                        .append("    inflater.inflate(").append(layoutRef).append(", parent);\n    return bind(parent);\n  }\n\n");
            } else {
                b.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }\n\n")
                        .append("  public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n")
                        .append("    View root = inflater.inflate(").append(layoutRef).append(", parent, false);\n")
                        .append("    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n\n");
            }
            // Each lookup stores its id before it can break out of the labeled block, so the
            // exception after the block names the view that was missing.
            b.append("  public static ").append(cls).append(" bind(View rootView) {\n    int id = 0;\n    missingId: {\n");
            StringBuilder args = new StringBuilder("(" + rootType + ") rootView");  // the root, then the fields
            for (var f : fields.entrySet()) {
                String fn = f.getKey(), type = f.getValue()[0], id = f.getValue()[1];
                // The root field receives the cast root and needs no lookup.
                if (fn.equals(rootField)) { args.append(", (").append(type).append(") rootView"); continue; }
                b.append("      id = R.id.").append(id).append(";\n");
                // An include field finds the included root view by id and wraps it with that
                // layout's own static bind.
                if (f.getValue()[2] != null) {
                    b.append("      View ").append(fn).append("View = ViewBindings.findChildViewById(rootView, id);\n")
                            .append("      if (").append(fn).append("View == null) break missingId;\n")
                            .append("      ").append(type).append(' ').append(fn).append(" = ").append(type).append(".bind(").append(fn).append("View);\n");
                } else {
                    b.append("      ").append(type).append(' ').append(fn).append(" = ViewBindings.findChildViewById(rootView, id);\n")
                            .append("      if (").append(fn).append(" == null) break missingId;\n");
                }
                args.append(", ").append(fn);
            }
            // When every field is the root or there are none, no lookup can break out. A throw
            // after the block would then be unreachable, which javac rejects, so the block is cut
            // off and a plain return is written instead.
            if (!b.toString().contains("break missingId;")) {   // nothing to look up: no missing-view branch
                // The last occurrence is the opening written for this class, so truncating there
                // removes the whole unfinished block.
                int at = b.lastIndexOf("    int id = 0;\n    missingId: {\n");
                b.setLength(at);
                b.append("    return new ").append(cls).append("(").append(args).append(");\n  }\n}\n");
            } else b.append("      return new ").append(cls).append("(").append(args).append(");\n    }\n")
                    .append("    throw new NullPointerException(\"Missing required view with ID: \" + rootView.getResources().getResourceName(id));\n  }\n}\n");
            // Each class replaces any file of the same name from an earlier run.
            Files.writeString(dir.resolve(cls + ".java"), b.toString());
            n++;
        }
        System.out.println("[aar-tool] view binding: " + n + " classes in " + pkg);
    }

    /** Classes a layout may name: the library classes unpacked into `classes`, and the classes the sources declare. */
    static Set<String> knownClasses() throws IOException {
        // Class names from unpacked class files are turned into dotted names, with '$' also turned
        // into '.'.
        Set<String> known = new HashSet<>();
        Path classes = Paths.get(opt.get("classes"));
        if (Files.isDirectory(classes)) try (var s = Files.walk(classes)) {
            s.filter(p -> p.toString().endsWith(".class")).forEach(p ->
                    known.add(classes.relativize(p).toString().replaceAll("\\.class$", "").replace(File.separatorChar, '.').replace('$', '.')));
        }
        Pattern pkg = Pattern.compile("^\\s*package\\s+([\\w.]+)", Pattern.MULTILINE);
        // Matches only declarations at the start of a line, optionally after lowercase modifiers.
        // "public final class Foo" and "data class Bar(" both match, but indented nested
        // declarations do not.
        Pattern cls = Pattern.compile("^(?:[a-z]+\\s+)*(?:class|interface|object)\\s+(\\w+)", Pattern.MULTILINE);
        List<Path> roots = new ArrayList<>();
        if (opt.containsKey("sourcesOut")) roots.add(Paths.get(opt.get("sourcesOut")));
        if (opt.containsKey("extraSources")) roots.add(Paths.get(opt.get("extraSources")));
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            // Links are followed because sourcesOut is a tree of symbolic links.
            try (var s = Files.walk(root, FileVisitOption.FOLLOW_LINKS)) {
                for (Path p : (Iterable<Path>) s::iterator) {
                    if (!p.toString().endsWith(".kt") && !p.toString().endsWith(".java")) continue;
                    String x = Files.readString(p);
                    Matcher pm = pkg.matcher(x);
                    // A file without a package line contributes bare class names.
                    String prefix = pm.find() ? pm.group(1) + "." : "";
                    Matcher cm = cls.matcher(x);
                    while (cm.find()) known.add(prefix + cm.group(1));
                }
            }
        }
        return known;
    }

    /**
     * Returns the offset of the first tag, used to tell whether a field's view is the layout root,
     * or -1 when there is none.
     */
    static int firstTagStart(String x) {
        Matcher m = TAG.matcher(x);
        while (m.find()) if (!m.group(1).startsWith("?")) return m.start();
        return -1;
    }

    // ---- manifest merge, as the Android build does it: each library's application components (providers, services,
    // receivers, activities, meta-data) and permissions join the app's; components of the same name merge their children
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android", TOOLS_NS = "http://schemas.android.com/tools";

    /**
     * Parses the app manifest and each library manifest with DOM, copies missing permissions and
     * application components into the app document, and writes it as work/AndroidManifest.xml.
     */
    static Path mergeManifests(Path appManifest, List<Path> libs, Path work) throws Exception {
        javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getAttributeNS to find android:name and tools:node.
        f.setNamespaceAware(true);
        org.w3c.dom.Document doc = f.newDocumentBuilder().parse(appManifest.toFile());
        org.w3c.dom.Element root = doc.getDocumentElement(), app = child(root, "application");
        Map<String, org.w3c.dom.Element> known = new HashMap<>();
        // Application components and top-level elements share one map keyed by tag plus
        // android:name, so each later import is checked against both.
        for (org.w3c.dom.Element e : children(app)) known.put(key(e), e);
        for (org.w3c.dom.Element e : children(root)) known.put(key(e), e);
        for (Path lib : libs) {
            org.w3c.dom.Document l = f.newDocumentBuilder().parse(lib.toFile());
            // Of a library's top-level elements, only uses-permission elements are taken. New ones
            // are placed before the app's <application>.
            for (org.w3c.dom.Element e : children(l.getDocumentElement()))
                if (e.getTagName().equals("uses-permission") && !known.containsKey(key(e)))
                    known.put(key(e), (org.w3c.dom.Element) root.insertBefore(doc.importNode(e, true), app));
            org.w3c.dom.Element libApp = child(l.getDocumentElement(), "application");
            if (libApp == null) continue;
            for (org.w3c.dom.Element e : children(libApp)) {
                // Library components marked tools:node="remove" are not merged.
                if (e.getAttributeNS(TOOLS_NS, "node").equals("remove")) continue;
                org.w3c.dom.Element mine = known.get(key(e));
                // A component new to the app is imported whole and recorded, so a later library
                // with the same key merges into it.
                if (mine == null) known.put(key(e), (org.w3c.dom.Element) app.appendChild(doc.importNode(e, true)));
                else for (org.w3c.dom.Element c : children(e)) {
                    boolean has = false;
                    // For an existing component, only children it lacks by key are added. An
                    // intent-filter never counts as present, so every library intent-filter is
                    // appended.
                    for (org.w3c.dom.Element m : children(mine)) has |= key(m).equals(key(c)) && !c.getTagName().equals("intent-filter");
                    if (!has) mine.appendChild(doc.importNode(c, true));
                }
            }
        }
        StringWriter out = new StringWriter();
        javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
        t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(out));
        // The ${applicationId} placeholder becomes the app package, and tools:* attributes are
        // removed from the serialized text.
        String merged = out.toString().replace("${applicationId}", root.getAttribute("package"))
                .replaceAll("\\s+tools:[\\w]+=\"[^\"]*\"", "");
        Path to = work.resolve("AndroidManifest.xml");
        Files.writeString(to, merged);
        return to;
    }

    /**
     * getAttributeNS returns an empty value when android:name is absent, so unnamed elements with
     * the same tag share one key.
     */
    static String key(org.w3c.dom.Element e) { return e.getTagName() + " " + e.getAttributeNS(ANDROID_NS, "name"); }

    /**
     * Returns the first direct child with that tag, or null.
     */
    static org.w3c.dom.Element child(org.w3c.dom.Element e, String tag) {
        for (org.w3c.dom.Element c : children(e)) if (c.getTagName().equals(tag)) return c;
        return null;
    }

    /**
     * Lists direct element children in document order, skipping text and comments. A null element
     * gives an empty list. The list is a snapshot, so callers may append to the element while
     * looping over it.
     */
    static List<org.w3c.dom.Element> children(org.w3c.dom.Element e) {
        List<org.w3c.dom.Element> l = new ArrayList<>();
        if (e != null) for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof org.w3c.dom.Element) l.add((org.w3c.dom.Element) n);
        return l;
    }
}

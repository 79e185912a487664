/*
 * Turns a list of AAR archives into inputs that a plain Java build can compile and test against.
 * main runs in a fixed order. It clears the aar, generated-source and assets output directories,
 * then unpacks each AAR: classes and bundled jars go into target/classes, res directories are
 * collected, and the first non-empty R.txt seen for each manifest package is recorded. Next it
 * gathers the assets and runs aapt once over the app and every collected res directory. The
 * library R classes are written from aapt's symbol table, so they can only come after a successful
 * aapt run, and the Robolectric config then points at the manifest and resources.ap_.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step run by Maven in generate-sources (Maven has no Android plug-in here):
 * unpacks the AAR dependencies (classes into target/classes, res for aapt), copies the assets
 * (with pdf.js from its webjar), runs Debian's aapt to make the app's R and resources.ap_, writes an
 * R class for every library package that reads its own R, and writes Robolectric's test_config.
 *
 * Arguments: basedir, the AAR classpath, the local Maven repository.
 */
public class AarResources {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String PACKAGE = "com.cynovel.hechabao";
    static final String PDFJS = "2.16.105";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path aarDir = target.resolve("aar");
        Path gen = target.resolve("generated-sources/aapt");
        Path aapt = target.resolve("aapt");
        Path assets = target.resolve("assets");
        // Only these three are cleared; target/classes and target/aapt stay, and files in them are
        // overwritten with REPLACE_EXISTING rather than deleted first.
        for (Path p : new Path[] {aarDir, gen, assets}) {
            deleteTree(p);
        }
        Files.createDirectories(classes);
        Files.createDirectories(gen);
        Files.createDirectories(aapt);

        List<String> resDirs = new ArrayList<>();
        Map<String, Path> libraryR = new LinkedHashMap<>();
        // Empty segments, such as from a trailing separator or an empty classpath argument, are
        // skipped.
        for (String aar : args[1].split(File.pathSeparator)) {
            if (aar.isEmpty()) {
                continue;
            }
            // The directory is the archive's file name minus ".aar", so core-1.9.0.aar unpacks to
            // target/aar/core-1.9.0.
            Path out = aarDir.resolve(Paths.get(aar).getFileName().toString().replace(".aar", ""));
            unzip(Paths.get(aar), out);
            Path jar = out.resolve("classes.jar");
            if (Files.exists(jar)) {
                unzipClasses(jar, classes);
            }
            if (Files.isDirectory(out.resolve("libs"))) {
                try (Stream<Path> libs = Files.list(out.resolve("libs"))) {
                    // Each file in libs is opened as a zip; the cast lets the stream drive a
                    // for-each loop.
                    for (Path lib : (Iterable<Path>) libs::iterator) {
                        unzipClasses(lib, classes);
                    }
                }
            }
            if (Files.isDirectory(out.resolve("res"))) {
                // Resources are rewritten on disk before aapt is given the directory, because aapt
                // reads them as they stand.
                fixResources(out.resolve("res"));
                resDirs.add(out.resolve("res").toString());
            }
            Path rTxt = out.resolve("R.txt");
            // An empty or absent R.txt means no R class for that library. When two AARs declare
            // the same package, the first in classpath order keeps its entry, and the
            // LinkedHashMap keeps that order for writing.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                String manifest = new String(Files.readAllBytes(out.resolve("AndroidManifest.xml")), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find() && !libraryR.containsKey(m.group(1))) {
                    libraryR.put(m.group(1), rTxt);
                }
            }
        }

        copyTree(base.resolve("src/main/assets"), assets);
        // Found by Maven repository layout: group path, artifact, version directory, then
        // artifact-version.jar.
        Path webjar = Paths.get(args[2], "org/webjars/npm/pdfjs-dist", PDFJS, "pdfjs-dist-" + PDFJS + ".jar");
        try (ZipFile zip = new ZipFile(webjar.toFile())) {
            for (String name : new String[] {"pdf.min.js", "pdf.worker.min.js"}) {
                ZipEntry e = zip.getEntry("META-INF/resources/webjars/pdfjs-dist/" + PDFJS + "/build/" + name);
                Files.createDirectories(assets.resolve("pdfjs"));
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, assets.resolve("pdfjs/" + name), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }

        List<String> cmd = new ArrayList<>();
        // -m creates package directories under -J for the generated R.java; --auto-add-overlay
        // lets the library -S directories add resources that the app's res does not declare.
        String[] head = {"aapt", "package", "-f", "-m", "--auto-add-overlay",
            "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
            "-S", base.resolve("src/main/res").toString()};
        for (String s : head) {
            cmd.add(s);
        }
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // -I links against framework resources so android: references resolve;
        // --output-text-symbols writes R.txt into target/aapt, which is read back below.
        String[] tail = {"-A", assets.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
            "--output-text-symbols", aapt.toString(), "-F", aapt.resolve("resources.ap_").toString()};
        for (String s : tail) {
            cmd.add(s);
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before any library R or test config is written; aapt's
        // own output appears through inheritIO.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // The app's R.txt holds the final ids of the merged resources; each library keeps only its
        // own names but takes these values.
        Map<String, String> values = readSymbols(aapt.resolve("R.txt"));
        for (Map.Entry<String, Path> lib : libraryR.entrySet()) {
            // The app package is skipped because aapt already wrote its R under gen via -J.
            if (!lib.getKey().equals(PACKAGE)) {
                writeR(lib.getKey(), readSymbols(lib.getValue()), values, gen);
            }
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        String props = "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
            + "android_resource_apk=" + aapt.resolve("resources.ap_") + "\n"
            + "android_custom_package=" + PACKAGE + "\n";
        Files.write(config, props.getBytes(StandardCharsets.UTF_8));
    }

    /** The three constructs of newer androidx resources that aapt1 (API 29) refuses. */
    static void fixResources(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                // Only XML files directly inside a values folder, such as values or values-v21,
                // are examined.
                if (!f.toString().endsWith(".xml") || !f.getParent().getFileName().toString().startsWith("values")) {
                    continue;
                }
                String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                // A bare <id name="x"/> becomes <item type="id" name="x"/>; format is dropped from
                // redeclared android: attrs in either attribute order; the android:lStar reference
                // becomes a local float attr named android_lStar.
                String t = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1")
                    .replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                // Writing only changed files leaves the others' timestamps untouched.
                if (!t.equals(s)) {
                    Files.write(f, t.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** "type name" to the value text, from an R.txt. */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        // TreeMap sorts the keys, so generated fields come out in a stable order.
        Map<String, String> map = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
            // "int id foo 0x7f0a0001" gives key "int id foo" and value "0x7f0a0001"; the limit of
            // 4 keeps an int[] value like "{ 0x1, 0x2 }" whole. Lines with fewer than four fields
            // are dropped.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) {
                map.put(parts[0] + " " + parts[1] + " " + parts[2], parts[3]);
            }
        }
        return map;
    }

    /** The library's own names, with the app's final values. */
    static void writeR(String pkg, Map<String, String> names, Map<String, String> values, Path gen) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : names.keySet()) {
            String value = values.get(key);
            // Names in the library's R.txt that aapt did not emit get no field.
            if (value == null) {
                continue;
            }
            String[] parts = key.split(" ");
            // The key splits into Java type, resource type and name; fields are grouped by
            // resource type, so "int[] styleable Foo" goes into the nested class styleable.
            StringBuilder b = types.computeIfAbsent(parts[1], k -> new StringBuilder());
            // An int[] value from R.txt is already a brace list, so it serves directly as the
            // array initializer.
            if (parts[0].equals("int[]")) {
                b.append("    public static final int[] ").append(parts[2]).append(" = ").append(value).append(";\n");
            } else {
                b.append("    public static final int ").append(parts[2]).append(" = ").append(value).append(";\n");
            }
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        src.append("}\n");
        // For example, package androidx.core is written to gen/androidx/core/R.java.
        Path file = gen.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(file.getParent());
        Files.write(file, src.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void unzip(Path zipFile, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                Path dest = out.resolve(e.getName()).normalize();
                // After normalizing, the path must stay under out; entries that would resolve
                // outside it, such as names with "../", are skipped.
                if (e.isDirectory() || !dest.startsWith(out)) {
                    continue;
                }
                Files.createDirectories(dest.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unzipClasses(Path jar, Path classes) throws IOException {
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                String name = e.getName();
                // Jar metadata and module descriptors are not copied, so only classes and other
                // resources reach target/classes.
                if (e.isDirectory() || name.startsWith("META-INF/") || name.equals("module-info.class")) {
                    continue;
                }
                // A same-named entry from a later jar replaces the earlier one.
                Path dest = classes.resolve(name);
                Files.createDirectories(dest.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        Files.createDirectories(to);
        // The destination is created first, so the assets directory exists even when the app has
        // no src/main/assets.
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path dest = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(dest);
                } else {
                    Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) {
            return;
        }
        try (Stream<Path> files = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when its delete runs; a false result from File.delete is ignored.
            files.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}

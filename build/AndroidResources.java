/*
 * Prepares Android resources for a JVM build in three ordered phases. First it walks every AAR in
 * sorted order, extracting jars, copying res/ entries and collecting manifest packages. Next it
 * runs one aapt invocation over what was collected, and a non-zero exit code stops the run. Only
 * then does it write the properties file that points at aapt's archive.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven at generate-sources (java build/AndroidResources.java BASEDIR FRAMEWORK_RES_APK).
 * Unpacks the AARs copied to target/aars (classes.jar and libs/*.jar into target/classes, test-only AARs
 * into target/test-classes, res/ into target/aar-res), runs Debian's aapt to write R.java for the app and
 * every library package and the resources apk, and writes the config Robolectric reads in binary mode.
 */
public class AndroidResources {

    public static void main(String[] args) throws Exception {
        // args[0] is the project base directory and args[1] is the framework archive passed to
        // aapt -I.
        Path base = Paths.get(args[0]).toAbsolutePath();
        String frameworkRes = args[1];
        Path target = base.resolve("target");
        Set<String> mainAars = new HashSet<>();
        // Only file names are kept, so an AAR in aars/all counts as main when a file of the same
        // name sits in aars/main.
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(target.resolve("aars/main"))) {
            for (Path p : dir) mainAars.add(p.getFileName().toString());
        }
        List<String> resDirs = new ArrayList<>();
        // The TreeSet drops duplicate package names and keeps them sorted, so the --extra-packages
        // value is the same on every run.
        Set<String> packages = new TreeSet<>();
        List<Path> all = new ArrayList<>();
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(target.resolve("aars/all"))) {
            for (Path p : dir) all.add(p);
        }
        // Sorting fixes the extraction order, and later copies replace earlier ones, so the last
        // AAR by path wins when two carry the same class or resource path.
        Collections.sort(all);
        for (Path aar : all) {
            String name = aar.getFileName().toString();
            boolean main = mainAars.contains(name);
            Path classes = target.resolve(main ? "classes" : "test-classes");
            Path res = target.resolve("aar-res").resolve(name.replace(".aar", ""));
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        Path out = res.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    } else if (n.equals("AndroidManifest.xml") && main) {
                        String xml = new String(readAll(zip.getInputStream(e)), "UTF-8");
                        // Only the first package attribute found in the manifest text is taken; a
                        // manifest without one adds nothing.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            // Only main AARs that had res/ entries add a resource folder; resources of test-only
            // AARs are never passed to aapt.
            if (main && Files.isDirectory(res.resolve("res"))) resDirs.add(res.resolve("res").toString());
        }

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Path apk = target.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", rDir.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes, "-F", apk.toString(), "-S", base.resolve("src/main/res").toString()));
        // Each library folder follows the app's own -S, in sorted AAR order; --auto-add-overlay
        // lets these folders add resources the app does not declare.
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        cmd.add("--extra-packages");
        // Joined as a.b:c.d, this makes aapt write an R class for each library package as well;
        // with no main manifests the value is empty.
        cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        props.setProperty("android_resource_apk", apk.toString());
        props.setProperty("android_custom_package", "com.zalbenix.ezf");
        try (OutputStream out = Files.newOutputStream(config)) {
            props.store(out, null);
        }
    }

    /**
     * Copies each file entry of a nested jar into the folder, skipping directories and META-INF
     * entries.
     */
    private static void unjar(InputStream jar, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(jar)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path out = into.resolve(e.getName());
                Files.createDirectories(out.getParent());
                // Files.copy reads only up to the end of the current entry, so the loop can go on
                // to the next one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream s = in) {
            return s.readAllBytes();
        }
    }
}

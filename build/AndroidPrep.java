// Android build step without Gradle, run by exec-maven-plugin at generate-sources (cwd = project dir):
//   java build/AndroidPrep.java <view binding package>
// 1. unpacks target/aar/<scope>/*.aar (copied there by maven-dependency-plugin): classes.jar and libs/*.jar
//    go to target/classes (scope test: target/test-classes); res/ is handed to aapt (after <id name=".."/>
//    is rewritten as <item type="id" name=".."/>, which aapt 1 needs); -S order: app, then AARs by file name
// 2. aapt: target/resources.ap_ plus R.java for the manifest package (final ids) and, through
//    --extra-packages, for every AAR package that has resources (ids made non-final)
// 3. view binding classes for src/main/res/layout/*.xml
// 4. target/test-classes/com/android/tools/test_config.properties, read by Robolectric
// 0. first copies src/main/java into target/src-main, less the files that build/left-out.txt names
//    (one path a line, relative to src/main/java; '#' starts a comment): the build compiles the copy
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

public class AndroidPrep {
  /**
   * T is the Maven output directory; GEN is where aapt writes R.java and where the binding classes
   * go.
   */
  static final Path T = Path.of("target"), GEN = T.resolve("generated-sources/android");
  /**
   * Passed to aapt with -I so that android: references in the resources and the manifest resolve
   * against the platform's resources.
   */
  static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

  public static void main(String[] args) throws Exception {
    String bindingPkg = args[0];
    copySources(Path.of("src/main/java"), T.resolve("src-main"), Path.of("build/left-out.txt"));
    Path manifest = Path.of("src/main/AndroidManifest.xml"), apk = T.resolve("resources.ap_");
    // The manifest package names the app's R, the R import in every binding class and
    // android_custom_package in the Robolectric config.
    String rPkg = xml(manifest).getAttribute("package");
    // -f overwrites resources.ap_ and -m writes R.java into package directories under GEN.
    // --auto-add-overlay lets later -S directories add resources that earlier ones lack. When a
    // resource appears in several -S directories aapt takes the leftmost, so the app's
    // src/main/res wins over any AAR.
    List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", FRAMEWORK_RES, "-J", GEN.toString(), "-F", apk.toString(), "-S", "src/main/res"));
    if (Files.isDirectory(Path.of("src/main/assets"))) aapt.addAll(List.of("-A", "src/main/assets"));
    // Sorted and free of duplicates, so --extra-packages is the same on every run.
    Set<String> libPkgs = new TreeSet<>();
    for (String scope : List.of("compile", "runtime", "test")) {
      Path dir = T.resolve("aar").resolve(scope);
      if (!Files.isDirectory(dir)) continue;
      for (Path aar : list(dir)) {
        // Each AAR is extracted into a directory named after its file; files from an earlier run
        // are overwritten, not cleared first.
        Path x = T.resolve("aar-x").resolve(aar.getFileName().toString());
        unzip(aar, x);
        // Every top-level jar, classes.jar included, is merged into the class output; because
        // unzip replaces existing files, a later AAR's class overwrites an earlier one of the same
        // name.
        for (Path jar : list(x)) if (jar.toString().endsWith(".jar")) unzip(jar, T.resolve(scope.equals("test") ? "test-classes" : "classes"));
        if (Files.isDirectory(x.resolve("libs"))) for (Path jar : list(x.resolve("libs"))) unzip(jar, T.resolve(scope.equals("test") ? "test-classes" : "classes"));
        Path res = x.resolve("res");
        // Test-scope AARs add classes only; an AAR with no res directory, or an empty one, adds no
        // -S and no package.
        if (!scope.equals("test") && Files.isDirectory(res) && !list(res).isEmpty()) {
          // Only self-closing tags whose sole attribute is name match, e.g. <id name="tag_key" />
          // becomes <item type="id" name="tag_key"/>; the extracted copy is rewritten in place.
          for (Path v : list(res)) if (v.getFileName().toString().startsWith("values")) for (Path f : list(v)) // aapt 1 knows no <id name="x"/>
            Files.writeString(f, Files.readString(f).replaceAll("<id (name=\"[^\"]*\")\\s*/>", "<item type=\"id\" $1/>"));
          aapt.addAll(List.of("-S", res.toString()));
          libPkgs.add(xml(x.resolve("AndroidManifest.xml")).getAttribute("package"));
        }
      }
    }
    // Dropped so the loop below does not strip final from the app's own R.
    libPkgs.remove(rPkg);
    if (!libPkgs.isEmpty()) aapt.addAll(List.of("--extra-packages", String.join(":", libPkgs)));
    Files.createDirectories(GEN);
    // inheritIO sends aapt's output to the Maven console.
    Process p = new ProcessBuilder(aapt).inheritIO().start();
    if (p.waitFor() != 0) throw new RuntimeException("aapt failed: " + aapt);
    for (String lib : libPkgs) { // library R: non-final ids, as in an AAR build
      Path r = GEN.resolve(lib.replace('.', '/') + "/R.java");
      // A plain text replace: public static final int foo=0x7f010000; becomes public static int
      // foo=0x7f010000;. int[] arrays keep final, because the pattern needs a space right after
      // int.
      Files.writeString(r, Files.readString(r).replace("public static final int ", "public static int "));
    }

    // Binding classes go into the package given on the command line, which may differ from the
    // manifest package.
    Path layouts = Path.of("src/main/res/layout"), out = GEN.resolve(bindingPkg.replace('.', '/'));
    Files.createDirectories(out);
    if (Files.isDirectory(layouts)) for (Path f : list(layouts)) {
      Element root = xml(f);
      if (root.getAttribute("tools:viewBindingIgnore").equals("true")) continue;
      String layout = f.getFileName().toString().replaceAll("\\.xml$", ""), cls = camel(layout) + "Binding";
      // A <merge> root has no view of its own, so rootView is typed View and the generated inflate
      // needs a parent.
      boolean merge = root.getTagName().equals("merge");
      String rootType = merge ? "View" : viewClass(root, bindingPkg);
      // Document order is kept, so field declarations, constructor parameters and bind arguments,
      // built by three separate walks over this map, line up by position.
      Map<String, String> ids = new LinkedHashMap<>(); // id -> type
      collect(root, ids, bindingPkg);
      StringBuilder s = new StringBuilder("package " + bindingPkg + ";\n\nimport android.view.*;\nimport " + rPkg + ".R;\n\n");
      s.append("public final class ").append(cls).append(" {\n  private final ").append(rootType).append(" rootView;\n");
      ids.forEach((id, type) -> s.append("  public final ").append(type).append(' ').append(field(id)).append(";\n"));
      s.append("\n  private ").append(cls).append('(').append(rootType).append(" rootView");
      ids.forEach((id, type) -> s.append(", ").append(type).append(' ').append(field(id)));
      s.append(") {\n    this.rootView = rootView;\n");
      ids.keySet().forEach(id -> s.append("    this.").append(field(id)).append(" = ").append(field(id)).append(";\n"));
      s.append("  }\n\n  public ").append(rootType).append(" getRoot() { return rootView; }\n\n");
      // For merge layouts the children are inflated straight into parent, and parent is bound as
      // root. Other layouts are always inflated unattached and added only when attachToParent is
      // true, so rootView is the layout's own root.
      if (merge) s.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup parent) {\n")
          .append("    if (parent == null) throw new NullPointerException(\"parent\");\n")
          .append("    inflater.inflate(R.layout.").append(layout).append(", parent);\n    return bind(parent);\n  }\n\n");
      else s.append("  public static ").append(cls).append(" inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }\n\n")
          .append("  public static ").append(cls).append(" inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n")
          .append("    View root = inflater.inflate(R.layout.").append(layout).append(", parent, false);\n")
          .append("    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n\n");
      s.append("  public static ").append(cls).append(" bind(View rootView) {\n    return new ").append(cls).append("((").append(rootType).append(") rootView");
      String rootId = id(root); // the root's own id may be replaced by an <include android:id>: never look it up
      // An <include> id becomes a nested binding, e.g. <include android:id="@+id/bar"
      // layout="@layout/top_bar"/> yields TopBarBinding.bind(find(rootView, R.id.bar)); any other
      // id is found and cast to its field type.
      ids.forEach((id, type) -> s.append(",\n        ").append(id.equals(rootId) ? "(" + type + ") rootView"
          : type.endsWith("Binding") ? type + ".bind(find(rootView, R.id." + id + "))" : "find(rootView, R.id." + id + ")"));
      // The generated find casts without checking and, when the id is absent, throws with the
      // missing id's resource name.
      s.append(");\n  }\n\n  @SuppressWarnings(\"unchecked\")\n  private static <V extends View> V find(View root, int id) {\n")
          .append("    View v = root.findViewById(id);\n")
          .append("    if (v == null) throw new NullPointerException(\"Missing required view with ID: \" + root.getResources().getResourceName(id));\n")
          .append("    return (V) v;\n  }\n}\n");
      Files.writeString(out.resolve(cls + ".java"), s);
    }

    // Written into test-classes with absolute paths to the manifest and to the resource package
    // that aapt produced.
    Path cfg = T.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + manifest.toAbsolutePath() + "\nandroid_resource_apk="
        + apk.toAbsolutePath() + "\nandroid_custom_package=" + rPkg + "\n");
  }

  static void copySources(Path from, Path to, Path leftOut) throws Exception {
    // Entries are compared with paths relativized under src/main/java, so they must use this
    // platform's separator, e.g. app/pay/Foo.java on Unix.
    Set<String> out = new HashSet<>();
    if (Files.exists(leftOut)) for (String l : Files.readAllLines(leftOut)) {
      // Everything from the first # on is dropped and the rest is trimmed; lines left blank are
      // skipped.
      l = l.replaceFirst("#.*", "").trim();
      if (!l.isEmpty()) out.add(l);
    }
    // The old copy is removed first so that left-out or deleted files do not linger; reverse order
    // deletes children before their directories.
    if (Files.exists(to)) try (Stream<Path> s = Files.walk(to)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = from.relativize(f).toString();
        // Only .java and .kt files are copied; listed files and all other files are skipped.
        if (out.contains(rel) || !(rel.endsWith(".java") || rel.endsWith(".kt"))) continue;
        Path t = to.resolve(rel);
        Files.createDirectories(t.getParent());
        Files.copy(f, t);
      }
    }
  }

  /**
   * Walks depth-first in document order. putIfAbsent keeps the first element of a repeated id, and
   * a <fragment> gets no field although its children are still walked.
   */
  static void collect(Element e, Map<String, String> ids, String bindingPkg) {
    String id = id(e);
    if (!id.isEmpty() && !e.getTagName().equals("fragment")) ids.putIfAbsent(id, viewClass(e, bindingPkg));
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element c) collect(c, ids, bindingPkg);
  }

  static String id(Element e) { // "@+id/tv_name" or "@id/tv_name" -> "tv_name"; "" for none or @android:id
    String id = e.getAttribute("android:id").replaceFirst("^@\\+?id/", "");
    return id.startsWith("@") ? "" : id;
  }

  static String viewClass(Element e, String bindingPkg) {
    String t = e.getTagName();
    if (t.equals("include")) return bindingPkg + "." + camel(e.getAttribute("layout").replaceFirst("^@layout/", "")) + "Binding";
    if (t.equals("view")) t = e.getAttribute("class");
    if (t.contains(".")) return t;
    return switch (t) {
      case "View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView" -> "android.view." + t;
      case "WebView" -> "android.webkit.WebView";
      default -> "android.widget." + t;
    };
  }

  /**
   * Empty parts from doubled or edge underscores are dropped, e.g. a__b_ gives AB; the letters
   * after each part's first are kept unchanged.
   */
  static String camel(String s) { // ry_wash_activity -> RyWashActivity
    return Arrays.stream(s.split("_")).filter(w -> !w.isEmpty())
        .map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining());
  }

  /**
   * For example, tv_user_name gives tvUserName; collect never passes an empty id here.
   */
  static String field(String id) { String c = camel(id); return Character.toLowerCase(c.charAt(0)) + c.substring(1); }

  /**
   * The factory is not namespace-aware by default, so attributes are looked up by their literal
   * prefixed names such as android:id and tools:viewBindingIgnore.
   */
  static Element xml(Path f) throws Exception {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f.toFile()).getDocumentElement();
  }

  /**
   * Sorted so that AAR order, -S order and generation order do not depend on the file system.
   */
  static List<Path> list(Path dir) throws Exception {
    try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
  }

  /**
   * Entries whose normalized path falls outside the target directory, e.g. ../x, are skipped, and
   * existing files are replaced.
   */
  static void unzip(Path zip, Path to) throws Exception {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        Path f = to.resolve(e.getName()).normalize();
        if (!f.startsWith(to.normalize())) continue;
        if (e.isDirectory()) { Files.createDirectories(f); continue; }
        Files.createDirectories(f.getParent());
        Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }
}

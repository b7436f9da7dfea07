package f.e.a;

import java.io.File;

/** Stand-in for AndroidVideoCache's storage helper (not served; obfuscated as the app calls it): a(path) whether the file exists. */
public final class r {
    private r() {
    }

    public static boolean a(String path) {
        return path != null && new File(path).isFile();
    }
}

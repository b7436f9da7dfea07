package f.e.a;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served; obfuscated names as the app
 * calls them). There is no local caching proxy here: j(url) gives the cached file when a complete
 * copy is on disk, otherwise the original url, which the player then streams. l(url) is the cache
 * file of a url, g(url) its partial-download file. Built by {@link b}.
 */
public class f_2 {
    private final File cacheDir;
    private final long maxCacheSize;

    f_2(File cacheDir, long maxCacheSize) {
        this.cacheDir = cacheDir;
        this.maxCacheSize = maxCacheSize;
    }

    public String j(String url) {
        File file = l(url);
        return file.isFile() ? Uri.fromFile(file).toString() : url;
    }

    public File l(String url) {
        return new File(cacheDir, name(url));
    }

    public File g(String url) {
        return new File(cacheDir, name(url) + ".download");
    }

    public long getMaxCacheSize() {
        return maxCacheSize;
    }

    /** The cache file name: the url's MD5, keeping its extension. */
    private static String name(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String ext = dot >= 0 && path.length() - dot <= 5 ? path.substring(dot) : "";
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5)) + ext;
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode()) + ext;
        }
    }

    /** Builder: c() the largest cache size in bytes, a() build. */
    public static class b {
        private final File cacheDir;
        private long maxCacheSize = 512L * 1024 * 1024;

        public b(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cacheDir = new File(base, "video-cache");
        }

        public b c(long maxSize) {
            maxCacheSize = maxSize;
            return this;
        }

        public f_2 a() {
            cacheDir.mkdirs();
            return new f_2(cacheDir, maxCacheSize);
        }
    }
}

/*
 * Holds one lazily built f_2 shared by all callers; isCached builds it if needed, then treats a
 * URL as cached only when both files obtained from it for that URL pass r.a.
 */
package com.draritra.taxi.ry_a_taxidriver_new.common.network.media.cache;

import android.content.Context;

import f.e.a.f_2;
import f.e.a.r;

import java.io.File;

public class OfflineCache {

    private static f_2 cache;

    public static boolean isCached(Context context, String url) {
        getCache(context);

        File contentFile = cache.l(url);
        File indexFile = cache.g(url);

        return r.a(contentFile.getAbsolutePath()) && r.a(indexFile.getAbsolutePath());
    }

    public static f_2 getCache(Context context) {
        if (cache == null) {
            cache = createCache(context);
        }

        return cache;
    }

    private static f_2 createCache(Context context) {
        f_2.b builder = new f_2.b(context);
        // The argument here is 512 × 1024 × 1024 = 536,870,912.
        builder.c(512L * 1024 * 1024);

        return builder.a();
    }
}

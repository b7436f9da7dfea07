package com.briroria.draritra.android.ry_common.takephoto.compress;

import com.briroria.draritra.android.ry_common.takephoto.model.LubanOptions;

/**
 * How taken photos are compressed: to at most a size in bytes, keeping the original or not.
 */
public class CompressConfig {
    private final int maxSize;
    private boolean reserveRaw = true;

    private CompressConfig(int maxSize) {
        this.maxSize = maxSize;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options.getMaxSize());
    }

    public CompressConfig enableReserveRaw(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
        return this;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isReserveRaw() {
        return reserveRaw;
    }
}

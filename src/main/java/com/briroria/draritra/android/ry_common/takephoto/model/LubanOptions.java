/*
 * Immutable compression target built by the nested Builder, whose byte limit
 * CompressConfig.ofLuban reads.
 */
package com.briroria.draritra.android.ry_common.takephoto.model;

/**
 * Compression target: the largest file size in bytes.
 */
public class LubanOptions {
    private final int maxSize;

    private LubanOptions(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        /**
         * Defaults to 100 * 1024 = 102400 bytes when setMaxSize is never called.
         */
        private int maxSize = 100 * 1024;

        public Builder setMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return new LubanOptions(maxSize);
        }
    }
}

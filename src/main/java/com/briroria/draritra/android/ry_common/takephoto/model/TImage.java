package com.briroria.draritra.android.ry_common.takephoto.model;

/**
 * One taken photo: the file to use, compressed when compression is on.
 */
public class TImage {
    private String compressPath;

    public TImage(String originalPath) {
        this.compressPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}

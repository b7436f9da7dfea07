/*
 * Carries the images of one take; the given list is kept and returned as is, not copied.
 */
package com.briroria.draritra.android.ry_common.takephoto.model;

import java.util.ArrayList;

/**
 * The photos one take produced.
 */
public class TResult {
    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}

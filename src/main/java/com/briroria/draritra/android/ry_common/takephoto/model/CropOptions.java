/*
 * Holds crop settings that can only be filled in through the nested Builder, since the fields have
 * no public setters.
 */
package com.briroria.draritra.android.ry_common.takephoto.model;

/**
 * Crop settings: the aspect ratio aspectX:aspectY, and whether to crop in-app rather than in the
 * system's crop activity.
 */
public class CropOptions {
    /**
     * Stays zero until setAspectX is called, as aspectY does for setAspectY; withOwnCrop starts as
     * false.
     */
    private int aspectX;
    private int aspectY;
    private boolean withOwnCrop;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        /**
         * Returns the same instance the setters wrote to, so setter calls made after create still
         * change the options already handed out.
         */
        public CropOptions create() {
            return options;
        }
    }
}

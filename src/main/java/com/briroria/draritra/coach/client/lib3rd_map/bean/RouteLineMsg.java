/*
 * Styles one drawn route line by its colour, width and whether it is dotted; SimpleAdapterHelper
 * draws one polyline for each instance.
 */
package com.briroria.draritra.coach.client.lib3rd_map.bean;

public class RouteLineMsg {

    private int mColor;
    private int mWidth;
    /**
     * Defaults to false, which gives a solid line.
     */
    private boolean mIsDotted;

    public int getColor() {
        return mColor;
    }

    public boolean getDotted() { return mIsDotted; }

    public int getWidth() {
        return mWidth;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setDotted(boolean dotted) {
        mIsDotted = dotted;
    }

    public void setWidth(int width) {
        mWidth = width;
    }
}

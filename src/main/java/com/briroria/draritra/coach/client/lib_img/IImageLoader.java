/*
 * Entry point for image loading: a one-call shortcut plus a fluent builder.
 */
package com.briroria.draritra.coach.client.lib_img;

import android.widget.ImageView;

public interface IImageLoader {

    @Deprecated
    void displayImage(String url, ImageView imageView);

    IImageLoaderBuilder with();

}

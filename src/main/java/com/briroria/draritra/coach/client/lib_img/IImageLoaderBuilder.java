/*
 * Fluent request description: a load method picks the source, the setters add placeholder, error
 * image, GIF mode, cache signature and transforms, and into(...) starts the request; every setter
 * returns the builder for chaining.
 */
package com.briroria.draritra.coach.client.lib_img;

import android.widget.ImageView;

import com.briroria.draritra.coach.client.lib_img.impl.BaseBitmapTransformation;

public interface IImageLoaderBuilder {

    IImageLoaderBuilder load(Integer resId);

    IImageLoaderBuilder load(byte[] byteArr);

    IImageLoaderBuilder load(String url);

    IImageLoaderBuilder setErrorHolder(int resId);

    IImageLoaderBuilder setIsGif(boolean isGif);

    IImageLoaderBuilder setPlaceHolder(int resId);

    IImageLoaderBuilder setSignature(String signature);

    IImageLoaderBuilder setTransform(BaseBitmapTransformation... bitmapTransformation);

    void into(ImageView imageView);

}

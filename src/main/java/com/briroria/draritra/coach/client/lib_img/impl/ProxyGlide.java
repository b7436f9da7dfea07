/*
 * Glide-backed IImageLoader. Each with() call returns a fresh builder that collects the source,
 * placeholders, GIF flag, signature and transforms, and into() turns them into one Glide request
 * bound to the application context. Sources are tried in a fixed order: a non-empty URL, then a
 * positive resource id, then a byte array. If none is set, nothing is loaded and the view is left
 * untouched. URLs on certain hosts are wrapped so the request carries a referer header.
 */
package com.briroria.draritra.coach.client.lib_img.impl;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.briroria.draritra.coach.client.lib_img.IImageLoaderBuilder;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

public class ProxyGlide extends BaseProxyImageLoader {

    public ProxyGlide(Context context) {
        super(context);
    }

    @Override
    public void displayImage(String url, ImageView imageView) {
        // Default request: no placeholder, no transform, and static decoding.
        with().load(url).into(imageView);
    }

    @Override
    public IImageLoaderBuilder with() {
        return new ImageLoaderBuilder();
    }

    /**
     * An inner class, so into() can use the outer loader's application context; each with()
     * creates a new builder, so state set on one never carries into another.
     */
    private class ImageLoaderBuilder implements IImageLoaderBuilder {
        private String mUrl = null;
        /**
         * -1 marks "no resource"; into() only loads ids greater than zero.
         */
        private Integer mResId = -1;
        private byte[] mByteArr = null;
        private int mPlaceHolderId = 0;
        private int mErrorId = 0;
        /**
         * An empty signature still becomes an ObjectKey, so unsigned requests for the same source
         * share a cache entry; changing the signature makes Glide miss the cache for that source.
         */
        private String mSignature = "";
        /**
         * Null means no transform; setTransform stores the varargs array as given.
         */
        private BitmapTransformation[] mBitmapTransformation = null;
        private boolean mIsGif = false;

        @Override
        public IImageLoaderBuilder load(Integer resId) {
            mResId = resId;
            return this;
        }

        @Override
        public IImageLoaderBuilder load(byte[] byteArr) {
            mByteArr = byteArr;
            return this;
        }

        @Override
        public IImageLoaderBuilder load(String url) {
            mUrl = url;
            return this;
        }

        @Override
        public IImageLoaderBuilder setErrorHolder(int resId) {
            mErrorId = resId;
            return this;
        }

        @Override
        public IImageLoaderBuilder setIsGif(boolean isGif) {
            mIsGif = isGif;
            return this;
        }

        @Override
        public IImageLoaderBuilder setPlaceHolder(int resId) {
            mPlaceHolderId = resId;
            return this;
        }

        @Override
        public IImageLoaderBuilder setSignature(String signature) {
            mSignature = signature;
            return this;
        }

        @Override
        public IImageLoaderBuilder setTransform(BaseBitmapTransformation... bitmapTransformation) {
            mBitmapTransformation = bitmapTransformation;
            return this;
        }

        @Override
        public void into(ImageView imageView) {
            // A placeholder or error id of 0 shows no drawable for that state.
            RequestOptions options = new RequestOptions()
                    .placeholder(mPlaceHolderId)
                    .error(mErrorId)
                    .signature(new ObjectKey(mSignature));
            // The URL wins even if a resource id or byte array is also set; for example, with a
            // URL and resId 5, only the URL loads.
            if (!NullPointUtils.isEmpty(mUrl)) {
                Object glideUrl = null;
                // 这些域名的图片请求需带 referer 请求头
                if(mUrl.contains("gateway-test.example") || mUrl.contains("tripdev.example") || mUrl.contains("filesdev.example") || mUrl.contains("files.example") || mUrl.contains("gateway-third.example") || mUrl.contains("trip.example")) {
                    // The referer header value is the image URL itself; URLs on other hosts load
                    // as plain strings.
                    glideUrl = new GlideUrl(mUrl, new LazyHeaders.Builder().addHeader("referer",mUrl).build());
                }
                // Four branches cover GIF or static, with or without transforms. Non-GIF requests
                // call dontAnimate, so even an animated source is shown as a still image.
                if (mBitmapTransformation != null) {
                    if (mIsGif) {
                        Glide.with(getAppContext())
                                .asGif()
                                .load(glideUrl == null ? mUrl : glideUrl)
                                .apply(options)
                                .transform(mBitmapTransformation)
                                .into(imageView);
                    } else {
                        Glide.with(getAppContext())
                                .load(glideUrl == null ? mUrl : glideUrl)
                                .apply(options)
                                .dontAnimate()
                                .transform(mBitmapTransformation)
                                .into(imageView);
                    }
                } else {
                    if (mIsGif) {
                        Glide.with(getAppContext())
                                .asGif()
                                .load(glideUrl == null ? mUrl : glideUrl)
                                .apply(options)
                                .into(imageView);
                    } else {
                        Glide.with(getAppContext())
                                .load(glideUrl == null ? mUrl : glideUrl)
                                .apply(options)
                                .dontAnimate()
                                .into(imageView);
                    }
                }
            } else if (mResId > 0) {
                if (mIsGif) {
                    Glide.with(getAppContext())
                            .asGif()
                            .load(mResId)
                            .apply(options)
                            .into(imageView);
                } else {
                    Glide.with(getAppContext())
                            .load(mResId)
                            .apply(options)
                            .dontAnimate()
                            .into(imageView);
                }
            } else if (mByteArr != null) {
                // Byte arrays call neither asGif nor dontAnimate, so the GIF flag has no effect on
                // this path.
                if (mBitmapTransformation != null) {
                    Glide.with(getAppContext())
                            .load(mByteArr)
                            .apply(options)
                            .transform(mBitmapTransformation)
                            .into(imageView);
                } else {
                    Glide.with(getAppContext())
                            .load(mByteArr)
                            .apply(options)
                            .into(imageView);
                }
            }
        }
    }

}

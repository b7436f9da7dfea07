/*
 * Base for IImageLoader implementations that keeps only the application context, so a loader holds
 * no reference to the Activity or other context it was built with.
 */
package com.briroria.draritra.coach.client.lib_img.impl;

import android.content.Context;

import com.briroria.draritra.coach.client.lib_img.IImageLoader;

public abstract class BaseProxyImageLoader implements IImageLoader {

    private Context mApplicationContext;

    public BaseProxyImageLoader(Context context) {
        this.mApplicationContext = context.getApplicationContext();
    }

    protected Context getAppContext() {
        return mApplicationContext;
    }

}

/*
 * Abstract holder of a context; subclasses supply the channel and device details.
 */
package com.briroria.draritra.lib_common.base.bean.info;

import android.content.Context;

public abstract class AppInfo {
    protected Context context = null;

    public AppInfo(Context context) {
        this.context = context;
    }

    public abstract ChannelInfo getChannelInfo();

    public abstract DeviceInfo getDeviceInfo();
}

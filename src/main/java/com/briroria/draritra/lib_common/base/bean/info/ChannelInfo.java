/*
 * Resolves the distribution channel name lazily and caches it both in memory and in preferences.
 * getChannel loads it on first use. A saved name wins; otherwise the name comes from
 * ApkChannelUtils, with the default as fallback, then from getDefaultChannel if it is still empty,
 * and the result is saved for later launches.
 */
package com.briroria.draritra.lib_common.base.bean.info;

import android.content.Context;
import android.text.TextUtils;

import app.channel.ApkChannelUtils;
import app.resource.StringRes2;
import com.briroria.draritra.lib_common.base.application.environment.AppEnvironment;

public abstract class ChannelInfo {
    protected Context context = null;
    private String channelName = "";

    /**
     * parent is accepted but not stored.
     */
    public ChannelInfo(Context context, AppInfo parent) {
        this.context = context;
    }

    public abstract String getChannelCode();

    public abstract String getDefaultChannel();

    private void loadChannel() {
        String savedChannelName = AppEnvironment.getPrefs().get(
                StringRes2.ry_sp_save_channel_name, "");
        if (!TextUtils.isEmpty(savedChannelName)) {
            channelName = savedChannelName;
        } else {
            String channel = ApkChannelUtils.getChannel(context, getDefaultChannel());

            if (TextUtils.isEmpty(channel)) {
                channel = getDefaultChannel();
            }
            // If getDefaultChannel also returns an empty name, the empty name is saved and
            // channelName stays empty, so every getChannel call repeats the load.
            channelName = channel;

            AppEnvironment.getPrefs().put(StringRes2.ry_sp_save_channel_name, channelName);
        }
    }

    public String getChannel() {
        if (TextUtils.isEmpty(channelName)) {
            loadChannel();
        }
        return channelName;
    }
}

/*
 * Holds the process-wide INetConfig; it starts as a DefaultNetConfig, and initNetConfig replaces
 * it.
 */
package app.net.config;

import com.briroria.draritra.coach.client.lib_net.INetConfig;

public enum NetConfigManager {

    INSTANCE;

    private INetConfig mConfig = null;

    NetConfigManager() {
        mConfig = new DefaultNetConfig();
    }

    public INetConfig getNetConfig() {
        return mConfig;
    }

    public void initNetConfig(INetConfig config) {
        mConfig = config;
    }
}

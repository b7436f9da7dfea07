/*
 * Sets up the application through AppInitializer, whose host comes from createHost; here that host
 * is the ConfigProvider each subclass supplies. initialize reports only whether the code runs in
 * the main process. ConfigProvider is an inner class, so each instance belongs to a delegate. It
 * exposes the global config, preferences and debug flag, and builds the AppInfo on first use.
 */
package com.briroria.draritra.lib_common.base.application.delegate.base;

import android.app.Application;

import androidx.annotation.NonNull;

import com.briroria.draritra.coach.client.lib_utils.orm.SharePreferenceUtils;
import com.briroria.draritra.coach.client.lib_utils.system.ProcessUtils;
import com.briroria.draritra.lib_common.base.application.host.AppHost;
import com.briroria.draritra.lib_common.base.application.host.initializer.AppInitializer;
import com.briroria.draritra.lib_common.base.bean.config.BaseGlobalConfig;
import com.briroria.draritra.lib_common.base.bean.info.AppInfo;
import com.briroria.draritra.lib_common.base.bean.info.ChannelInfo;
import com.briroria.draritra.lib_common.base.bean.info.DeviceInfo;

/**
 * The application's setup delegate: an AppInitializer whose host is the ConfigProvider that the
 * subclass creates. initialize() tells whether this is the main process, where setup goes on.
 */
public abstract class BaseApplicationDelegate extends AppInitializer {
    protected final Application app;

    public BaseApplicationDelegate(Application app) {
        super(app);
        this.app = app;
    }

    public boolean initialize() {
        // False in secondary processes, because isMainProcess compares the process name with the
        // package name.
        return ProcessUtils.isMainProcess(app);
    }

    @Override
    protected AppHost createHost() {
        // The host is the subclass's ConfigProvider, returned under the AppHost type.
        return createConfigProvider();
    }

    protected abstract ConfigProvider createConfigProvider();

    /**
     * The host with the app's global config.
     */
    public abstract class ConfigProvider extends DefaultHost {
        /**
         * Starts as null; getConfig is abstract and marked NonNull, so subclasses must supply a
         * config there.
         */
        protected BaseGlobalConfig config = null;

        protected ConfigProvider() {
        }

        @NonNull
        public abstract BaseGlobalConfig getConfig();

        @NonNull
        public SharePreferenceUtils getPreferences() {
            // Public access to the host's preferences helper.
            return getPrefs();
        }

        public boolean isDev() {
            // Public name for the host's debug flag.
            return isDebug();
        }

        @Override
        @NonNull
        public AppInfo getInfo() {
            // Made on first use from the application: its channel as the APK states it, and the
            // device and package facts.
            if (info == null) {
                info = new AppInfo(getContext()) {
                    // ChannelInfo whose code comes from the host's getChannel and whose default
                    // channel is "official".
                    private final ChannelInfo channelInfo = new ChannelInfo(context, this) {
                        @Override
                        public String getChannelCode() {
                            return getChannel();
                        }

                        @Override
                        public String getDefaultChannel() {
                            return "official";
                        }
                    };
                    // The channel and device infos are made once, with the AppInfo, and every
                    // later call to their getters returns those same objects.
                    private final DeviceInfo deviceInfo = new DeviceInfo(context, this);

                    @Override
                    public ChannelInfo getChannelInfo() {
                        return channelInfo;
                    }

                    @Override
                    public DeviceInfo getDeviceInfo() {
                        return deviceInfo;
                    }
                };
            }
            return info;
        }
    }
}

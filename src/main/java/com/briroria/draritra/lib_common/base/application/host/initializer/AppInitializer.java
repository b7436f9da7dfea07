/*
 * Base class for app startup: the constructor calls init, which, only in the main process,
 * installs the subclass's host into AppEnvironment and sets up ToastUtils with the application.
 * DefaultHost is an inner class bound to this initializer's application. It gives a subclass host
 * the context, one preferences wrapper, a service lookup by name, an empty onInit and a debug flag
 * that is off, and it leaves getInfo to the subclass.
 */
package com.briroria.draritra.lib_common.base.application.host.initializer;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.service.ServiceManager;
import com.briroria.draritra.coach.client.lib_utils.orm.SharePreferenceUtils;
import com.briroria.draritra.coach.client.lib_utils.system.ProcessUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.draritra.lib_common.base.application.host.AppHost;
import com.briroria.draritra.lib_common.base.application.environment.AppEnvironment;
import com.briroria.draritra.lib_common.base.bean.info.AppInfo;

public abstract class AppInitializer {
    protected final Application application;

    public AppInitializer(Application application) {
        this.application = application;
        // createHost runs from here, inside the base constructor, so any field a subclass assigns
        // in its own constructor is still unset when createHost is called.
        init();
    }

    protected abstract AppHost createHost();

    public boolean init() {
        // In any other process this returns false and sets no host.
        if (!ProcessUtils.isMainProcess(application)) return false;

        AppEnvironment.setHost(createHost());
        ToastUtils.INSTANCE.init(application);
        return true;
    }

    public abstract class DefaultHost implements AppHost {
        protected AppInfo info = null;
        /**
         * Built once per host from the application, so every getPrefs call on that host returns
         * the same wrapper.
         */
        private final SharePreferenceUtils prefs = new SharePreferenceUtils(application);

        @Override
        @NonNull
        public SharePreferenceUtils getPrefs() {
            return prefs;
        }

        @Override
        @NonNull
        public Context getContext() {
            return application;
        }

        public Object getService(@NonNull String name) {
            return ServiceManager.INSTANCE.get(application, name);
        }

        @Override
        public void onInit() {

        }

        @Override
        public boolean isDebug() {
            return false;
        }
    }
}

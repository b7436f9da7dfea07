/*
 * Supplies the default network settings. The base URL comes from the registry's API config and the
 * context from the application environment. One JSON converter is created per instance and
 * returned for every request. UI responses are on and cache reads are off, while the monitor,
 * interceptor, cache strategy and SSL trust are all returned as null.
 */
package app.net.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net.converter.JsonConverter;
import com.briroria.draritra.coach.client.lib_net.ICache;
import com.briroria.draritra.coach.client.lib_net.IConverter;
import com.briroria.draritra.coach.client.lib_net.IInterceptor;
import com.briroria.draritra.coach.client.lib_net.IMonitor;
import com.briroria.draritra.coach.client.lib_net.INetConfig;
import com.briroria.draritra.coach.client.lib_net.ISslTrust;
import com.briroria.draritra.lib_common.base.application.environment.AppEnvironment;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;

public class DefaultNetConfig implements INetConfig {

    /**
     * Created once in the constructor, so every caller of getConverterStrategy gets the same
     * converter.
     */
    private IConverter converter;

    public DefaultNetConfig() {
        converter = new JsonConverter<>();
    }

    @Override
    @NonNull
    public String getBaseUrl() {
        // The URL is looked up on each call rather than stored in this object.
        return AppRegistry.getConfig().getApiConfig().getBaseUrl();
    }

    @Override
    public boolean isUIResponse() {
        return true;
    }

    @Override
    public boolean isFromCache() {
        return false;
    }

    @Override
    @Nullable
    public IMonitor getMonitor() {
        return null;
    }

    @Override
    public IInterceptor getInterceptor() {
        return null;
    }

    @Override
    @NonNull
    public Context getContext() {
        return AppEnvironment.getContext();
    }

    @Override
    public ICache getCacheStrategy() {
        return null;
    }

    @Override
    @NonNull
    public IConverter getConverterStrategy() {
        return converter;
    }

    @Override
    public ISslTrust getSslTrust() {
        return null;
    }
}

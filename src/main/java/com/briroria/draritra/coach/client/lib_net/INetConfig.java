/*
 * Configuration contract for the network layer: base URL, whether responses arrive on the UI
 * thread, cache use and strategy, optional monitor, body converter, interceptor, SSL trust and the
 * Android Context.
 */
package com.briroria.draritra.coach.client.lib_net;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface INetConfig {
    @NonNull
    String getBaseUrl();

    boolean isUIResponse();

    boolean isFromCache();

    @Nullable
    IMonitor getMonitor();

    @NonNull
    IConverter getConverterStrategy();

    IInterceptor getInterceptor();

    ICache getCacheStrategy();

    ISslTrust getSslTrust();

    @NonNull
    Context getContext();
}

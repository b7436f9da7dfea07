/*
 * Base for the taxi app's network requests: fills in default JSON and authorization headers and
 * sends requests as POST unless a subclass overrides getEnumRequest.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.libs.net;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;
import app.net.config.ProtocolRequest;

/**
 * @desc RyTaxi Base Protocol;
 */
public abstract class RyTaxiBaseProtocol<T> extends ProtocolRequest<T> {
    // The silent login Flag;
    protected boolean mIsSilentLogin = false;
    // Header carrying the user's authorization token
    private final String HEAD_TOKEN = "Authorization";

    /**
     * @desc Add default heads;
     */
    @Override
    protected void addDefaultHeads() {

        super.addDefaultHeads();

        // Only added when absent, so a Content-Type already set by the superclass or a subclass is
        // kept.
        if (!containHead("Content-Type"))
            putHead("Content-Type", "application/json");

        // The token goes out only for a logged-in user and never during a silent login.
        if (AppRegistry.getConfig().getUserManager().isLoggedIn() && !mIsSilentLogin)
            putHead(HEAD_TOKEN, AppRegistry.getConfig().getUserManager().getUser().getAuthorization());

    }

    /**
     * @desc Set default value.
     */
    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.POST;
    }

    /**
     * Calls the superclass requestReal directly, which bypasses any subclass override of
     * requestReal; RyEnergyBaseProtocol therefore overrides request as well.
     */
    public void request(ProtocolCallback callback) {
        super.requestReal(getEnumRequest(), callback);
    }
}

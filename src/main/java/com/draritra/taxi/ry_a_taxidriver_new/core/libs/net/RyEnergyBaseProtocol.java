package com.draritra.taxi.ry_a_taxidriver_new.core.libs.net;

import android.text.TextUtils;

import com.briroria.draritra.coach.client.lib_net.BaseProtocolCallback;
import com.briroria.draritra.coach.client.lib_net.exception.opt.NullPointerUrlException;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ProtocolCallback;

/**
 * @desc Base protocol for the energy service; the host is chosen from the environment of the base url.
 */
public abstract class RyEnergyBaseProtocol<T> extends RyTaxiBaseProtocol<T> {

    private static final String DEV_HOST = "https://energy-api-dev.example";
    private static final String PRE_HOST = "https://energy-api-pre.example";
    private static final String PROD_HOST = "https://energy-api.example";

    @Override
    protected void addDefaultHeads() {
        super.addDefaultHeads();
    }

    /**
     * This override is needed because the parent's request calls super.requestReal directly and
     * would skip the host mapping below.
     */
    @Override
    public void request(ProtocolCallback callback) {
        requestReal(getEnumRequest(), callback);
    }

    /**
     * @desc Maps the base url's environment to the matching energy host and requests its path there.
     */
    @Override
    protected void requestReal(EnumRequest enumRequest, BaseProtocolCallback protocolCallback) {
        String url = getBaseUrl();
        if (TextUtils.isEmpty(url)) throw new NullPointerUrlException("BaseUrl can not be null or empty");

        // The dev marker is checked before the pre marker. Any base url with neither marker goes
        // to the production host.
        String host = url.contains("rytripdev") ? DEV_HOST :
                url.contains("rytrippre") ? PRE_HOST : PROD_HOST;

        // Only the host is taken from the base url. For example, a base url containing "rytripdev"
        // becomes DEV_HOST + getPath().
        url = host + getPath();
        requestReal(enumRequest, url, protocolCallback);
    }

}

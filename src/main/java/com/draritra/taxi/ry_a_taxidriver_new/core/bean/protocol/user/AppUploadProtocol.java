package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AppUploadRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;
import com.briroria.draritra.coach.client.lib_net.BaseProtocolCallback;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

public class AppUploadProtocol extends RyTaxiBaseProtocol<AppUploadRequest> {
    @Override
    protected void requestReal(EnumRequest enumRequest, String baseUrl, BaseProtocolCallback callback) {
        // The passed URL is ignored; the request always goes to the location host derived from the base URL
        String baseUrls = getBaseUrl().contains("ridehub.example") ? "https://ridehub-lbs.example" : getBaseUrl();
        // The parent receives the full URL, base plus path. Any base URL that merely contains the
        // ridehub host text, subdomains included, is swapped for the lbs host.
        super.requestReal(enumRequest, baseUrls + getPath(), callback);
    }

    @Override
    public String getPath() {
        return "/lbs/navigation/location/appUpload";
    }
}

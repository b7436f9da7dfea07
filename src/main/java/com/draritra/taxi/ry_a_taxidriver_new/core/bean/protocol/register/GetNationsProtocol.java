/*
 * Describes the nations lookup: a GET on a fixed path under the general public section, with the
 * base class extended raw and no request type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register;

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

public class GetNationsProtocol extends RyTaxiBaseProtocol {
    @Override
    public String getPath() {
        return "/general/pub/nations";
    }

    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.GET;
    }
}

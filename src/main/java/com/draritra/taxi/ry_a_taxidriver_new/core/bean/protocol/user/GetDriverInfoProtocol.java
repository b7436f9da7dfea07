/*
 * Describes the driver-info query with GetDriverInfoRequest as its request type; it overrides the
 * method to GET, where the login and logout protocols in this package keep the base class's
 * method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetDriverInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

public class GetDriverInfoProtocol extends RyTaxiBaseProtocol<GetDriverInfoRequest> {
    @Override
    public String getPath() {
        return "/driver/account/getDriverInfo";
    }

    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.GET;
    }
}

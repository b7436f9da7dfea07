/*
 * Describes the driver-licence-type lookup as a GET on a fixed account path, extending the base
 * protocol raw with no request class bound to it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register;

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

public class GetDriverLicenseTypeProtocol extends RyTaxiBaseProtocol {
    @Override
    public String getPath() {
        return "/driver/account/driverLicenseType";
    }

    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.GET;
    }
}

/*
 * Describes the company-list call as a GET to a fixed driver-account path; the base class is
 * extended raw, so no request type is bound to it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register;

import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

public class GetCompanyListProtocol extends RyTaxiBaseProtocol {
    @Override
    public String getPath() {
        return "/driver/account/companyList";
    }

    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.GET;
    }
}

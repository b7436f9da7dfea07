/*
 * Describes the lease-company listing call for the base protocol class: GetLeasesRequest is its
 * request type, its path sits under the general leases section rather than account, and the method
 * is GET.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.GetLeasesRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

public class GetLeasesProtocol extends RyTaxiBaseProtocol<GetLeasesRequest> {
    @Override
    public String getPath() {
        return "/driver/general/leases/listLeaseCompany";
    }

    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.GET;
    }
}

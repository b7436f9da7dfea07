/*
 * Describes the refuel-info query for the current driver: GetCurrentDriverRefuelInfoRequest is its
 * request type, the path sits under the refuel section rather than account, and the method is
 * overridden to GET.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetCurrentDriverRefuelInfoRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

public class GetCurrentDriverRefuelInfoProtocol extends RyTaxiBaseProtocol<GetCurrentDriverRefuelInfoRequest> {
    @Override
    public String getPath() {
        return "/driver/refuel/getCurrentDriverRefuelInfo";
    }

    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.GET;
    }
}

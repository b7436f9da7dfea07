/*
 * Describes the cancel-registration call for the base protocol class: it supplies the path below,
 * uses CancelRegisterRequest as the request type and overrides the request method to GET.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.CancelRegisterRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

public class CancelRegisterProtocol extends RyTaxiBaseProtocol<CancelRegisterRequest> {
    @Override
    public String getPath() {
        return "/driver/account/cancelRegister";
    }

    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.GET;
    }
}

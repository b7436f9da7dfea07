/*
 * Binds RegisterRequest to the driver registration path; no request method is overridden, so the
 * base class's own choice applies.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.RegisterRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;

public class RegisterProtocol extends RyTaxiBaseProtocol<RegisterRequest> {
    @Override
    public String getPath() {
        return "/driver/account/register";
    }
}

/*
 * Binds LogoutRequest to the logout path; unlike LoginProtocol it leaves mIsSilentLogin as the
 * base class sets it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.LogoutRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;

public class LogoutProtocol extends RyTaxiBaseProtocol<LogoutRequest> {
    @Override
    public String getPath() {
        return "/driver/account/logout";
    }
}

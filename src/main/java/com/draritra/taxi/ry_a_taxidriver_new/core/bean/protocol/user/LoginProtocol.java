/*
 * Binds LoginRequest to the login path and sets the inherited mIsSilentLogin flag, which
 * SilentLoginProtocol inherits.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.LoginRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;

public class LoginProtocol extends RyTaxiBaseProtocol<LoginRequest>{

    public LoginProtocol(){
        // Set in the constructor, so the flag is in place before any request is made;
        // RefreshTokenProtocol sets it too.
        mIsSilentLogin = true;
    }

    @Override
    public String getPath() {
        return "/driver/account/login";
    }
}

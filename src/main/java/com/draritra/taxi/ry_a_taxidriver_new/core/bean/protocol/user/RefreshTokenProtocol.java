/*
 * Describes the token-refresh call: a GET on the account refreshToken path with
 * RefreshTokenRequest, built with mIsSilentLogin set just as LoginProtocol does.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.RefreshTokenRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

public class RefreshTokenProtocol extends RyTaxiBaseProtocol<RefreshTokenRequest>{

    public RefreshTokenProtocol(){
        // Set in the constructor so every new instance carries the flag before it is sent.
        mIsSilentLogin = true;
    }

    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.GET;
    }

    @Override
    public String getPath() {
        return "/driver/account/refreshToken";
    }


}

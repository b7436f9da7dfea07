/*
 * Binds GetVerificationCodeRequest to the verification-code path; despite the name it is not
 * switched to GET and keeps the base class's method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetVerificationCodeRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;

public class GetVerificationCodeProtocol extends RyTaxiBaseProtocol<GetVerificationCodeRequest> {
    @Override
    public String getPath() {
        return "/driver/account/getVerificationCode";
    }
}

/*
 * Binds CancellationRequest to the account cancellation path; the request method is not
 * overridden, so the base class decides it.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.CancellationRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;

public class CancellationProtocol extends RyTaxiBaseProtocol<CancellationRequest> {
    @Override
    public String getPath() {
        return "/driver/account/cancellation";
    }
}

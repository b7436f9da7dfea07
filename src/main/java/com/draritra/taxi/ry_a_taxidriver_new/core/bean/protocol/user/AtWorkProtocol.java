/*
 * Binds AtWorkRequest to the driver at-work account path, leaving the request method to the base
 * protocol class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AtWorkRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;

public class AtWorkProtocol extends RyTaxiBaseProtocol<AtWorkRequest> {
    @Override
    public String getPath() {
        return "/driver/account/atWork";
    }
}

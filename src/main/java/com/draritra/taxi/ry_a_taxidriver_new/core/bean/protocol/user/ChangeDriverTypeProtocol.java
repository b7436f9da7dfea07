/*
 * Binds ChangeDriverTypeRequest to the change-driver-type account path, with the request method
 * left to the base protocol class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.ChangeDriverTypeRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;

public class ChangeDriverTypeProtocol extends RyTaxiBaseProtocol<ChangeDriverTypeRequest> {
    @Override
    public String getPath() {
        return "/driver/account/changeDriverType";
    }
}

/*
 * Binds AddEmergencyContactRequest to the add-emergency-contact path and keeps whatever request
 * method the base protocol class uses when not overridden.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.AddEmergencyContactRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;

public class AddEmergencyContactProtocol extends RyTaxiBaseProtocol<AddEmergencyContactRequest> {
    @Override
    public String getPath() {
        return "/driver/account/addEmergencyContact";
    }
}

/*
 * Binds DeleteEmergencyContactRequest to the delete-emergency-contact path; unlike the get-contact
 * protocol, it does not override the request method to GET.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.DeleteEmergencyContactRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;

public class DeleteEmergencyContactProtocol extends RyTaxiBaseProtocol<DeleteEmergencyContactRequest> {
    @Override
    public String getPath() {
        return "/driver/account/deleteEmergencyContact";
    }
}

/*
 * Describes the emergency-contact read as a GET with GetEmergencyContactRequest; the add and
 * delete protocols for the same contacts sit in the same account section but keep the base class's
 * method.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.GetEmergencyContactRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

public class GetEmergencyContactProtocol extends RyTaxiBaseProtocol<GetEmergencyContactRequest> {
    @Override
    public String getPath() {
        return "/driver/account/getEmergencyContact";
    }

    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.GET;
    }
}

/*
 * Binds RegisterAlarmRequest to the register-alarm account path and leaves the request method to
 * the base protocol class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.RegisterAlarmRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;

public class RegisterAlarmProtocol extends RyTaxiBaseProtocol<RegisterAlarmRequest> {

    @Override
    public String getPath() {
        return "/driver/account/registerAlarm";
    }
}

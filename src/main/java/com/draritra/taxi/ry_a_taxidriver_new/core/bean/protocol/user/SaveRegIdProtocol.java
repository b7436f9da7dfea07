/*
 * Binds SaveRegIdRequest to the saveRegId account path, using the base protocol class's request
 * method unchanged.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.SaveRegIdRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;

public class SaveRegIdProtocol extends RyTaxiBaseProtocol<SaveRegIdRequest>{

    @Override
    public String getPath() {
        return "/driver/account/saveRegId";
    }

}

/*
 * Describes the upload-policy call on the general file path, sent as a GET with
 * UpLoadPolicyRequest as its request type, the method overridden from the base class.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.UpLoadPolicyRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

public class UpLoadPolicyProtocol extends RyTaxiBaseProtocol<UpLoadPolicyRequest> {
    @Override
    public String getPath() {
        return "/general/file/upLoadPolicy";
    }

    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.GET;
    }
}

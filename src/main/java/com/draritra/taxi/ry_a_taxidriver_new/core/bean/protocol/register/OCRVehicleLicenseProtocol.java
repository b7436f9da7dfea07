/*
 * Describes the vehicle-licence OCR call with OCRRequest as its request type; like the other two
 * OCR protocols it overrides the request method to GET and changes only the path.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.OCRRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

public class OCRVehicleLicenseProtocol extends RyTaxiBaseProtocol<OCRRequest> {
    @Override
    public String getPath() {
        return "/general/ocr/vehicleLicense";
    }

    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.GET;
    }
}

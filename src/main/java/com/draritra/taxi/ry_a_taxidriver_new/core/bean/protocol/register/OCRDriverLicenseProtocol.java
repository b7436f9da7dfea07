/*
 * Describes the driver-licence OCR call: it shares OCRRequest with the ID-card and vehicle-licence
 * protocols, differs from them only in the path, and is sent as a GET.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.OCRRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

public class OCRDriverLicenseProtocol extends RyTaxiBaseProtocol<OCRRequest> {
    @Override
    public String getPath() {
        return "/general/ocr/driverLicense";
    }

    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.GET;
    }
}

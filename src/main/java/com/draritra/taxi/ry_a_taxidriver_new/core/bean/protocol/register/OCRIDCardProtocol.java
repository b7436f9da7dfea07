/*
 * Describes the ID-card OCR call, sent as a GET with an OCRRequest; only the path separates it
 * from the driver-licence and vehicle-licence OCR protocols in this package.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register;

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.OCRRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;

public class OCRIDCardProtocol extends RyTaxiBaseProtocol<OCRRequest> {
    @Override
    public String getPath() {
        return "/general/ocr/idCard";
    }

    @Override
    public EnumRequest getEnumRequest() {
        return EnumRequest.GET;
    }
}

/*
 * Holds scanned QR content and a station, with coordinates taken from the current location.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.LocationHelper

/**
 * 扫一扫
 */
class CheckQrCodeRequest(
        var qrCodeContent: String = "",
        var stationId: String? = "",
        var stationLat: Double = 0.0,
        var stationLng: Double = 0.0
) : BaseJsonRequest() {

    /**
     * Runs after the constructor assigns its parameters, so any stationLat or stationLng passed in
     * is always overwritten.
     */
    init {
        val locationInfo = LocationHelper.getLocationInfo()
        stationLat = locationInfo.latitude
        stationLng = locationInfo.longitude
    }
}

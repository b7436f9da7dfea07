/*
 * Pairs UploadRecordingInfoRequest with /driver/internal/recording/uploadRecordingInfo and uses
 * the default request method. It is the only /driver/internal path among these protocols.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.UploadRecordingInfoRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

class UploadRecordingInfoProtocol : RyTaxiBaseProtocol<UploadRecordingInfoRequest>() {

    override fun getPath(): String = "/driver/internal/recording/uploadRecordingInfo"
}

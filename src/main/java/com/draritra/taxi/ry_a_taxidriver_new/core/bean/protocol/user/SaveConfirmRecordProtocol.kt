package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.SaveConfirmRecordRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * Records that the driver confirmed the departure tip, beside GetWarmTipProtocol.
 */
class SaveConfirmRecordProtocol : RyTaxiBaseProtocol<SaveConfirmRecordRequest>() {

    override fun getPath(): String = "/driver/internal/departure/tip/saveConfirmRecord"
}

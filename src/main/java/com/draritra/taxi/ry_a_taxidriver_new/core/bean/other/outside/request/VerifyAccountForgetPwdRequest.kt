package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class VerifyAccountForgetPwdRequest(
    var uuid: String = "",
    var validateCode: String = ""
) : BaseJsonRequest() {
    /**
     * Runs after the property initializers, so it wins over any uuid passed in.
     */
    init {
        // The uuid is always replaced by the device id
        uuid = AppRegistry.getConfig().appInfo.deviceId
    }
}

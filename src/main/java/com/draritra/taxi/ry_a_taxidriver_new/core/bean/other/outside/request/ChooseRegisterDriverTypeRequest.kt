/*
 * Request carrying a driver type, defaulting to 1, and a register code.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.outside.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class ChooseRegisterDriverTypeRequest(
    var uuid: String = "",
    var driverType: Int = 1,
    var registerCode: String = "",
) : BaseJsonRequest() {
    /**
     * Runs after the constructor assigns properties, so a uuid argument never survives.
     */
    init {
        // The uuid is always replaced by the device id
        uuid = AppRegistry.getConfig().appInfo.deviceId
    }
}

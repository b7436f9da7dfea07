package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.info

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Connector count of one kind at a station (0 super fast, 1 fast, 2 slow): total and idle.
 */
class DeviceStatusInfo(
    var type: Int = 0,
    var totalDevice: Int = 0,
    var idleDevice: Int = 0
) : BaseEntity()

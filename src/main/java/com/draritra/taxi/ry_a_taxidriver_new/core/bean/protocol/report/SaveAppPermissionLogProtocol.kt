/*
 * Binds SaveAppPermissionLogRequest to the saveAppPermissionLog account path. It overrides only
 * getPath and takes the request method from RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.report

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.report.request.SaveAppPermissionLogRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 * 记录应用权限日志协议
 *
 */
class SaveAppPermissionLogProtocol : RyTaxiBaseProtocol<SaveAppPermissionLogRequest>() {

    override fun getPath(): String {
        return "/driver/account/saveAppPermissionLog"
    }
}

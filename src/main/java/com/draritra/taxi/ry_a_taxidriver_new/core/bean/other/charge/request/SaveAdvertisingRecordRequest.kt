/*
 * Request body for saving an advertising history record; UseScope is read-only and the device
 * field is filled in automatically.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * DESCRIBE: 广告历史记录
 */
class SaveAdvertisingRecordRequest(
    val UseScope: Int = 2,
    var DriveInfo: String = "",       //创建时改为手机型号
    var ConfigCode: String = "",
    var DataType: Int = 0,
    var AlertRangeValue: String = "",
    var LinkUrl: String = ""

) : BaseJsonRequest() {
    /**
     * Overrides any DriveInfo argument with the configured phone model.
     */
    init {
        DriveInfo = AppRegistry.getConfig().appInfo.phoneModel
    }
}

package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 保存广告记录返回
 */
class SaveAdvertisingRecordResponse(
    var DetailCode: String = ""
): BaseEntity() {
}

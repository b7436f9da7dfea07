package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 平台客服电话返回
 */
class ServiceContractResponse(
    var PlatServicePhone: String = ""
): BaseEntity() {
}

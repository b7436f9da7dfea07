package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * @Description : {GetUsableQuotaByOrderNo}
 * @Note: {返回值处理}
 */
class GetUsableQuotaByOrderNoResponse(
    var UsableQuota:Double = 0.00
):BaseEntity()

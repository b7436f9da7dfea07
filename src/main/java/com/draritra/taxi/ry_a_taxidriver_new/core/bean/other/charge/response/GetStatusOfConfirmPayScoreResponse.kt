package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * @Description : {GetStatusOfConfirmPayScore}
 * @Note: {返回值处理}
 */
class GetStatusOfConfirmPayScoreResponse : BaseEntity() {

    /**
     * 功能：分值状态
     */
    var Status: String = ""
}

package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 评分数据 bean
 */
class GetCheckListResponse(
    var id: Int = 0,
    var picRemark: String = "",
    var type: Int = 1,

    var isCheck: Boolean = false
) : BaseEntity()

/*
 * Holds a page of black point area records plus total, with records defaulting to an empty,
 * non-null list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.util.ArrayList

class GetBlackPointListResponse(
    /**
     * 总页数
     */
    var total: Int = 0,

    /**
     * 数据
     */
    var records: ArrayList<GetBlackPointInfoResponse> = arrayListOf()

) : BaseEntity()

package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 修改车牌号
 */
class UpdateCarResultEvent(
    val id: String,
    val plateNo: String
) : BaseEntity()

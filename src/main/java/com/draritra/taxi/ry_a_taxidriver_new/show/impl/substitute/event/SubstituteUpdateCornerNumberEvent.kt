package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 更新待办数量
 */
class SubstituteUpdateCornerNumberEvent(var num: Int = 0, var type: Int = 0): BaseEntity()

package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * @ClassName UpdateCornerNumberEvent
 * @Description 更新角标数字事件
 */
class UpdateCornerNumberEvent(
    var num: Int = 0,
    //看是发给哪个tab页的
    var type: Int = 0
) : BaseEntity()

package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 更新洗车待完成数量: the size of the pending wash-order list, for the first tab's title.
 */
class UpdatePendingCountEvent(var count: Int = 0) : BaseEntity()

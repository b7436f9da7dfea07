package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * < 收听测试中断事件 >
 */
class ListenTestingCancelEvent(val isRestart: Boolean = false): BaseEntity()

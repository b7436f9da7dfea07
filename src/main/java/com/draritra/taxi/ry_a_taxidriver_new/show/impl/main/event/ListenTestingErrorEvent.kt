package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.event

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.ListenTestingResponse
import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * < 收听学习测试错误事件 >
 */
class ListenTestingErrorEvent(var list: ArrayList<ListenTestingResponse>): BaseEntity()

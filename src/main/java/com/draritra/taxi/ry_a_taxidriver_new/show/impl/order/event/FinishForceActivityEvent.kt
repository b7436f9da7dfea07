package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * @ClassName FinishForceActivityEvent
 * @Description 通知强制界面关闭
 */
class FinishForceActivityEvent : BaseEntity()

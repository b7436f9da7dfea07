package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 优惠券数量发生变化
 */

class CouponQuantityChangeEvent : BaseEntity()

/*
 * Event carrying the chosen coupon groups, held in a reassignable mutable list.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.CouponGroups
import com.briroria.draritra.lib_common.base.bean.BaseEntity

class SelectCouponResultEvent(
    var list: ArrayList<CouponGroups>
) : BaseEntity()

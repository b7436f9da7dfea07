package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

/**
 * Usable coupons of one type (groupKey is the type code): how many there are, how many the server
 * preselects, and one coupon of the group as its demo. realSelectedCount is the count the driver
 * picks on the client.
 */
class CouponGroups : BaseEntity(), Serializable, Cloneable {
    var groupKey: String = ""
    var groupName: String = ""
    var groupCount: Int = 0
    var selectedCount: Int = 0
    var realSelectedCount: Int = 0
    var isEnable: Boolean = true
    var currentDemo: CouponInfo? = null

    public override fun clone(): CouponGroups = super.clone() as CouponGroups
}

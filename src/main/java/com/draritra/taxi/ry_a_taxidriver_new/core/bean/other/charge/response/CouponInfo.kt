package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

/**
 * One coupon as the coupon calls return it, with the display texts the lists show. isEnable,
 * isCanSelected and isSelected are selection state kept on the client.
 */
class CouponInfo : BaseEntity(), Serializable, Cloneable {
    var couponCode: String = ""
    var typeCode: String = ""
    var typeName: String = ""
    var businessRange: String = ""
    var disaccountTypeFlag: Int = 0                 //0 折扣券，其他为现金券
    var disaccountTypeDisplay: String? = ""         //优惠值+单位，如 "10元"、"8折"
    var disaccountThreholdDisplay: String = ""      //使用门槛
    var expirationDateFlag: Int = 0                 //0 不限期 1 固定到期日 2 领取后计算
    var expirationDateEndDisplay: String = ""
    var expirationDateValueToDate: String = ""
    var overlayFlag: Int = 0                        //0 不可叠加 1 可叠加
    var singleUseFlag: Int = 0
    var singleUseValue: Int = 0
    var descriptionAllArr: ArrayList<String>? = null
    var isEnable: Boolean = true
    var isCanSelected: Boolean = true
    var isSelected: Boolean = false

    public override fun clone(): CouponInfo = super.clone() as CouponInfo
}

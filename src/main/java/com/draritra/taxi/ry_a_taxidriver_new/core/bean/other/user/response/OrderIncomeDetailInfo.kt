/*
 * One order's income entry: drop-off addresses, paid amount, order number, trip time, pick-up
 * point and a type code that getOrderTypeStr turns into a label.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.info.OffAddressList
import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.util.ArrayList

class OrderIncomeDetailInfo : BaseEntity() {
    var offAddressList: ArrayList<OffAddressList>? = null
    var actualPayAmount: String = ""//价格
    var carPoolNo: String = ""//订单号
    var useTime: String = ""//行程时间
    var onAddress: String = ""//上车地点
    var orderType: String = ""//订单类型 0拼车，1专车，2包车，3出租车

    /**
     * Maps codes "0" to "3" to their order-type labels by exact string comparison, so any other
     * value, including empty, " 1" or "01", gives an empty string.
     */
    fun getOrderTypeStr(): String {
        if (orderType == "0") {
            return "拼车订单"
        } else if (orderType == "1") {
            return "专车订单"
        } else if (orderType == "2") {
            return "包车订单"
        } else if (orderType == "3") {
            return "出租车订单"
        }

        return ""
    }
}

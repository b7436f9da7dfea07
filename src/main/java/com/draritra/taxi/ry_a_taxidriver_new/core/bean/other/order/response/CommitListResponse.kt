/*
 * Adds list-row display fields to the inherited order bean and tells a multi-type adapter which
 * row layout to use. Both tagColor and itemType read the inherited mUserType, so it has to be
 * filled before either is read.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.briroria.draritra.lib_common.base.bean.BaseEntity

open class CommitListResponse : OrderInfoResponse(), MultiItemEntity {
    var estimatedStartAddressMileage = 0

    /**
     * 条件备注
     */
    var tripMemo: String = ""


    var addressList: ArrayList<AddressList> = ArrayList()

    //常规周期订单用车天数
    var playDays: String = ""

    //时间
    var dayStr: String = ""


    /**
     * 行程终点
     */
    var terminalStr: String = ""

    /**
     * 是否续约
     */
    var renewalStatus: String = ""

    /**
     * 标签
     */
    var tagString: String = ""

    /**
     * 标签颜色，为空时按用户类型取默认色
     */
    var tagColor: String = ""
        get() {
            // An empty stored colour falls back on user type: "0" gives #E78136, and anything else
            // gives #396DB8.
            return if (field.isEmpty()) {
                if (mUserType == "0") "#E78136" else "#396DB8"
            } else field
        }

    /**
     * 超时倒计时描述
     */
    var timeoutDescription: String = ""

    /**
     * 订单日期
     */
    var tripDayStr: String = ""

    /**
     * 条件备注
     */
    var tripRemark: String = ""


    override val itemType: Int
        get() {
            // Only mUserType exactly "0" yields type 0; every other value yields 1.
            return if (mUserType != "0") {
                1
            } else {
                0
            }
        }

    inner class AddressList : BaseEntity() {
        var addrLat: Double = 0.0
        var addrLng: Double = 0.0
        var driverGoType: Int = 0
        var address: String = ""
    }
}

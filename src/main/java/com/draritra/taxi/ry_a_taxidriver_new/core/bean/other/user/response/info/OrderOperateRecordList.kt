/*
 * Holds one operation record for a trip order; the order number and message may be null, and the
 * type defaults to 0.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.info

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

/**
 * 订单操作记录
 */
class OrderOperateRecordList: BaseEntity(), Serializable{
    var operateType = 0
    var tripOrderNo : String? = null
    var msg : String? = null
}

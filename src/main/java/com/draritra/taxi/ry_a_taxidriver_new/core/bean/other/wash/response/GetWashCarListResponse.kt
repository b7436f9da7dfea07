/*
 * One row of the wash order list, holding a subset of GetWashCarDetailsResponse's fields under the
 * same names and with the same defaults.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class GetWashCarListResponse(
        var id: Int = 0, //'列表主键ID'
        var washOrderNo: String = "",//'洗车订单编号'
        var createTime: String = "", //'发布时间'
        var plateNo: String = "", //'车牌号码'
        var serviceItem: String = "", //'服务项目'
        var washOrderType: Int = 0,//'订单类型'
        var washOrderStatus: Int = 1,//'订单状态'
        var washOrderStatusDesc: String = "", //订单状态描述
        var washOrderTypeDesc: String = "" //订单类型描述
): BaseEntity() {

}

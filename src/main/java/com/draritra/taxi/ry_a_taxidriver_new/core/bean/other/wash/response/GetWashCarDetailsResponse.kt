/*
 * Details of one wash order, extending BaseEntity, with its staff, station and provider, plus
 * status and type each as a numeric code and a description, and the star rating and signature URL
 * that WashEvaluateRequest also carries.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class GetWashCarDetailsResponse(
        var createTime: String = "", //'发布时间'

        var driverCertificate: String = "", //'司机注册证编号'
        var id: Int = 0, //'列表主键ID'
        var plateNo: String = "", //'车牌号码'
        var providerName: String = "", //合约方名称
        var serviceItem: String = "", //'服务项目'
        var staffName: String = "", //工作人员
        var staffPhone: String = "", //'工作人员电话'
        var stationName: String = "",// '洗车站点'
        var washOrderNo: String = "",//'洗车订单编号'
        var washOrderStatus: Int = 1,//'订单状态'
        var washOrderStatusDesc: String = "", //订单状态描述
        var washOrderType: Int = 0,//'订单类型'
        var washOrderTypeDesc: String = "", //订单类型描述

        var starRating: Int = 0,
        var signUrl: String = ""
): BaseEntity() {

}

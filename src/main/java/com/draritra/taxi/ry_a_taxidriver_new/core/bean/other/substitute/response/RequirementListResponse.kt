package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.io.Serializable

/**
 * Describe：需求信息列表
 */
class RequirementListResponse(
        var id: String = "",// 需求ID
        var reliefStartTime: String = "",// 代班开始时间
        var reliefEndTime: String = "",// 代班结束时间
        var handoverAddress: String = "",// 交接车地点
        var plateNo: String = "",// 发布代班车牌
        var vehicleLine: String = "",// 发布运营车牌
        var status: Int = 0,// 需求状态
        var statusText: String = "",// 需求状态文本
        var handoverLat: Double = 0.0,// 交车地点纬度
        var handoverLng: Double = 0.0,// 交车地点经度
        var driverName: String  = "",// 代班应答人员（发布代班司机）
        var companyName: String = "",// 所属公司
        var contactPhone: String = "",// 联系电话
        var remark: String = "",// 备注
        var reliefRequirementRespond: ReliefRequirementRespond? = null
): BaseEntity(), Serializable

package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.io.Serializable

/**
 * Describe：代班应答详情
 *
 */
class ReliefRequirementRespond(
        var driverName: String = "",// 代班应答司机(响应代班司机)
        var driverCertificate: String = "",//资格证号
        var driverMobile: String = "",//联系电话
        var companyName: String = ""// 所属公司
): BaseEntity(), Serializable

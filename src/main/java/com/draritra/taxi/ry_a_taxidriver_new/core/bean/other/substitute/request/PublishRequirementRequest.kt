package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.substitute.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * Describe：代班需求
 */
class PublishRequirementRequest(
        var id: String= "",
        var plateNo: String= "",
        var reliefStartTime: String= "",
        var reliefEndTime: String= "",
        var handoverAddress: String= "",
        var handoverLat: Double = 0.0,
        var handoverLng: Double = 0.0,
        var contactPhone: String= "",
        var remark: String= "",
        /** 是否强制发布*/
        var force: Boolean = false
): BaseJsonRequest()

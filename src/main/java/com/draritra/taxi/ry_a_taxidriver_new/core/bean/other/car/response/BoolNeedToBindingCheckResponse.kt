package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.car.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * @description 绑定车辆前检查
 */
class BoolNeedToBindingCheckResponse(
    // 是否需要进行人脸识别，true -是；false -否
    var needFaceIdentification: Boolean = false,
    // 是否需要进行车貌识别，true -是；false -否
    var vehicleAppearanceCheck: Boolean = false,
    // 描述 跳转页面的描述
    var remark: String ? = "",
    // 实名认证方式，1：身份证&微信验证码，2：身份证&手机号，3:身份证&3要素，4：身份证&4要素
    var verifyType: Int = 1,
    // 认证广路，1：北京文思海辉，2：中科视语
    var faceRecognizeProvider: Int = 1
) : BaseEntity()

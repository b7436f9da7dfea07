package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * faceImg, identity and name default to empty, which breaks their required rules, so set all three
 * before sending.
 */
class FaceIdentificationRequest(
    val detail: Boolean = true, // 	详细
    var faceImg: String = "",     // String	必须的	Base64格式不能为null或空
    var identity: String = "",          // String	必须的	身份证号需要和姓名匹配
    var name: String = "",                  // String	必须的	姓名
): BaseJsonRequest()

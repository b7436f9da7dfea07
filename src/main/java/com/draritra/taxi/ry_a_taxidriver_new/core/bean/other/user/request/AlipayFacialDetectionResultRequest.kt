package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 功能：支付宝人脸识别结果请求
 */
class AlipayFacialDetectionResultRequest(
    var outRegisterId: String? = ""//外部人脸核身注册请求码
) : BaseJsonRequest()

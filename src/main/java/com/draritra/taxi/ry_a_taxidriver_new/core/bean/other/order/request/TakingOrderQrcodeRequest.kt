package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * describe：乘客出示二维码Request参数
 */
class TakingOrderQrcodeRequest(
    //验证码（二维码URL编码字符串）
    var qrcode: String = "",
) : BaseJsonRequest()

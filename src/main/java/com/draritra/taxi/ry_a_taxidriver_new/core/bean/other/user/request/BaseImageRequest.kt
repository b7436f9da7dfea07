package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 功能:图片验证码请求
 */
class BaseImageRequest(
    var captchaId: String = ""
) : BaseJsonRequest()

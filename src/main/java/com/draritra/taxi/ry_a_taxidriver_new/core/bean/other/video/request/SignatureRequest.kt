package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * 电子签名
 */
class SignatureRequest(
    var taskProgressId: String? = "",
    var signatureUrl: String? = ""
): BaseJsonRequest()

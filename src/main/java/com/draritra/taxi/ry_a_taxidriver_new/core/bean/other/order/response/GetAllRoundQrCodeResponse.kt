package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 获取往返二维码
 */
class GetAllRoundQrCodeResponse(
        var qrcode: String = ""
) : BaseEntity()

package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 功能：warmTip響應體
 */
class GetWarmTipResponse(
    var tipId: String = "",
    var broadcastMode: Int = 0,
    var countdownSeconds: Int = 0,
    var hasCountdown: Boolean = false,
    var content: String? = ""//提示語
) : BaseEntity()

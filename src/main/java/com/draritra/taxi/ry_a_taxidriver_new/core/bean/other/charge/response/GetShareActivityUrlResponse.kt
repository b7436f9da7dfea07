package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * @Description : {GetShareActivityUrl}
 * @Note: {返回值处理}
 */
open class GetShareActivityUrlResponse(
        var clock:Boolean = false, //分享是否需要密码
        var url:String = "", //分享后的链接地址
        var text:String? = "", //分享的描述文本
        var buttonText:String? = "" //分享的文本
): BaseEntity()

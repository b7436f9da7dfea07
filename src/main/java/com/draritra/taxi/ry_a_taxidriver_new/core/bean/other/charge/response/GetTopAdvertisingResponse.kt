package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * @Description : {GetTopAdvertising}
 * @Note: {返回值处理}
 */
open class GetTopAdvertisingResponse(
    var ConfigCode:String = "",// 功能：配置编码
    var ClientRangeText:String = "",// 功能：客户端范围中文
    var ClientRangeValue:String = "",// 功能：客户端范围
    var ImageUrl:String = "",// 功能：图片地址
    var JumpFlag:Int = 0,// 功能：跳转标识
    var JumpType:Int = 0,// 功能：跳转类型
    var LinkUrl:String = "",// 功能：链接地址
    var Content:String = "",// 功能：轮播文字
    var JumpAppId:String = ""// 功能：跳转的应用标识

):BaseEntity()

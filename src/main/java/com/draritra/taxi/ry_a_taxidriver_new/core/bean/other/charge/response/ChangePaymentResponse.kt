/*
 * Payment-change response parsed by Gson: PayMode plus optional AliPay and WxPay blocks. AliPay
 * carries app pay data and a web URL; WxPay carries nullable mini-program launch data and app
 * payment parameters.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.google.gson.annotations.SerializedName
import com.briroria.draritra.lib_common.base.bean.BaseEntity

open class ChangePaymentResponse : BaseEntity() {
    var PayMode = 0
    var AliPay: AliPayInfo? = null
    var WxPay: WxPayInfo? = null

    inner class WxPayInfo : BaseEntity() {
        var wxMiniPayData: WxMiniPayData? = null
        var appPayData: WechatEntity? = null
    }

    inner class AliPayInfo : BaseEntity() {
        var appPayData= ""
        var webURL= ""
    }

    /**
     * 微信支付实体
     */
    inner class WechatEntity : BaseEntity() {
        /**
         * SerializedName binds these properties to the lowercase JSON keys, so renaming a property
         * does not change which key it reads.
         */
        @SerializedName("appid")
        var appId: String? = null

        @SerializedName("noncestr")
        var nonceStr: String? = null

        @SerializedName("package")
        var packageName: String? = null

        @SerializedName("partnerid")
        var partnerId: String? = null

        @SerializedName("prepayid")
        var prepayId: String? = null

        @SerializedName("sign")
        var sign: String? = null

        @SerializedName("timestamp")
        var timestamp: String? = null

    }

    /**
     * 微信小程序支付实体
     */
    inner class WxMiniPayData : BaseEntity() {
        var originId = ""
        var path = ""
        var appId = ""
    }
}

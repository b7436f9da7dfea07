/*
 * Confirms a quota payment with coupons, type codes, confirm mode, pay channel and pay mode.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * appid is fixed once built, and payChannel is a string code that defaults to "0".
 */
class ConfirmPaidOfQuotaRequest(
        val appid: String? = "YOUR_WECHAT_APP_ID"
        ,var sysOrderNo: String? = ""
        ,var couponCodes: ArrayList<String> = arrayListOf()
        ,var comfirmMode: Int = 1
        ,var checkTypeCodes: ArrayList<CheckTypeCodes> = arrayListOf()
        ,var payChannel: String = "0"
        ,var payMode: Int = 1 //支付方式
) : BaseJsonRequest() {

}

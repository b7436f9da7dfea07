/*
 * Names the order and plate for a substitute-payment check.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * appId is fixed once constructed.
 */
class CheckPayUsingSubstituteRequest(
        val appId: String = "YOUR_WECHAT_APP_ID"
        ,var sysOrderNo: String = ""
        ,var plateNo: String = ""
) : BaseJsonRequest() {

}

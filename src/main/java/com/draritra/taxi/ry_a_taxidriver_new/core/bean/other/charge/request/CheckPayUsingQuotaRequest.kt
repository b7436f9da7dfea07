/*
 * Describes a quota payment check for an order, a plate and a locked amount.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * appId cannot change after construction.
 */
class CheckPayUsingQuotaRequest(
        val appId: String = "YOUR_WECHAT_APP_ID"
       ,var sysOrderNo: String = ""
       ,var plateNo: String = ""
       ,var lockQuota: Double = 0.0
       ,var InSureFlag: Int = 0
) : BaseJsonRequest() {

}

/*
 * Holds the phone, ID-card and date-range filters for a power consumption detail query; phone and
 * ID card are nullable.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetPageOfPowerConsumptionDetailRequest(
    var phone: String? = "", // 用户手机号
    var iDCard: String? = "", // 身份证号码
    var startDate: String = "", // 开始时间
    var endDate: String = "", // 结束时间
): BaseJsonRequest()

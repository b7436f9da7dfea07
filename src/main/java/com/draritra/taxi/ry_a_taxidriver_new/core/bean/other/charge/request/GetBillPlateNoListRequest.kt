/*
 * Request bean for a plate number list; appid and useScope are read-only vals, while plateNo
 * defaults to a single space rather than an empty string.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetBillPlateNoListRequest(
    // 小程序appid
    val appid: String ? = "YOUR_WECHAT_APPID",
    // 默认传 2
    val useScope: Int = 2,
    // 传空值
    var id: String = "",
    // 传任意字符
    var plateNo: String? = " "
):BaseJsonRequest()

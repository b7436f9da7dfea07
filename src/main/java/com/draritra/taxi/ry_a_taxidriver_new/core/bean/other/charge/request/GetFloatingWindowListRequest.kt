/*
 * Request bean for the floating window list; appid is a read-only val, while menuType and showType
 * are strings defaulting to "0" and "2".
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetFloatingWindowListRequest(
    val appid : String = "YOUR_WECHAT_APPID",// 小程序appid
    var menuType : String = "0",
    var showType : String = "2"// 使用场景
):BaseJsonRequest()

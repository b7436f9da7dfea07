/*
 * Callback request for a pushed order, identified only by a nullable tripOrderNo.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/*
 * 描述  API请求数据实现类
 */
class PushOrderCallbackRequest : BaseJsonRequest() {
    var tripOrderNo: String? = ""
}

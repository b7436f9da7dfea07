/*
 * Request holding a single app id that callers may overwrite.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetWxInfoRequest: BaseJsonRequest() {
    var appId: String = "YOUR_WECHAT_APP_ID"
}

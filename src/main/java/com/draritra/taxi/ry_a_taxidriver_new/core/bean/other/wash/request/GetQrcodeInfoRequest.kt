/*
 * Request body that extends BaseJsonRequest and carries only a plate number, which defaults to an
 * empty string.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetQrcodeInfoRequest(
        // 车牌号码
        var plateNo: String = ""
): BaseJsonRequest()

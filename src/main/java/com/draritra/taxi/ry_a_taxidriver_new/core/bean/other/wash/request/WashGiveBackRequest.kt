/*
 * Request that names one wash order by its number; washOrderNo is nullable and defaults to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.wash.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class WashGiveBackRequest(
        // 洗车订单编号
        var washOrderNo: String? = ""
): BaseJsonRequest()

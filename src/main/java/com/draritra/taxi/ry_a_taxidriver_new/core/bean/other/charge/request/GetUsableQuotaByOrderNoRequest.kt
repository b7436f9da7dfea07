/*
 * Request body carrying one system order number, used to look up a usable quota.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetUsableQuotaByOrderNoRequest(
    var sysOrderNo: String? = ""
) : BaseJsonRequest()

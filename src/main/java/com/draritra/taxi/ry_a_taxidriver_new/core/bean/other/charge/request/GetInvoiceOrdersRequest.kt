/*
 * Request bean for paged invoice orders: pageIndex defaults to 1, pageSize to 20 and invoiceStatus
 * to "0".
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class GetInvoiceOrdersRequest(
    var invoiceStatus:String? = "0",
    // 请求的页号
    var pageIndex: Int = 1,
    // 默认20
    var pageSize: Int = 20
): BaseJsonRequest()

/*
 * One problem bill row: order number, status name, creation time and paid amount, all as display
 * strings.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class OnlineCarSharingProblemBillListResponse(
    var orderNo: String = "",
    var sharingStatusName: String = "",
    var createTime: String = "",
    var actualpayAmountText: String = "",
) : BaseEntity()

/*
 * Response bean holding a block flag, a nullable order number defaulting to empty, and order
 * status.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class CheckPayUsingQuotaResponse(
	var BlockFlag: Int = 0,
	var OrderNo: String? = "",
	var OrderStatus: Int = 0
): BaseEntity()

/*
 * Response bean carrying deduction figures that default to zero, plus nullable DiscountInfo items
 * and InsureClass data.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class CheckOrGetDeductDataResponse(
	var Index: Int = 0,
	var Amount: Double = 0.0,
	var Discount: Double = 0.0,
	var QuotaPreview: Double = 0.0,
	var Points: Double = 0.0,
	var Items: ArrayList<DiscountInfo>? = null,
	var Insure: InsureClass? = null
): BaseEntity()

/*
 * Response bean with one integer Status that defaults to 1, not 0.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class CheckPayScoreStatusResponse(
	var Status: Int = 1
): BaseEntity()

/*
 * Response bean pairing an enable flag, false by default, with a permissions token.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class CheckPayScoreResponse(
	var enable: Boolean = false,
	var apply_permissions_token: String = ""
): BaseEntity()

/*
 * Driver tag entry: a nullable photo URL and tag name, plus a blacklist flag that defaults to
 * false.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class TagListByDriverResponse(
    var photoUrl: String? = "",
    var tagName: String? = "",
    var inBlackList: Boolean = false,
) : BaseEntity()

/*
 * One picture slot: sort order, title, two image URLs, picture time and a flag that is set when
 * the upload succeeds.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class PicDemoResponse(
    var sortId: Int = 0,
    var title: String = "",
    var imgUrl: String = "",
    var realImgUrl: String? = "",
    var picTime: String? = "",
    var uploadSuccess: Boolean = false,
) : BaseEntity()

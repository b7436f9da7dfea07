/*
 * Describes one floating window entry: an image and a jump target, either an H5 link or a mini
 * program.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * jumpAppId pairs with the mini program case, jumpFlag 0.
 */
class GetFloatingWindowListResponse(
    var imageUrl: String = "",
    var jumpFlag: Int = 0,  // 跳转标记：0小程序，1H5
    var jumpType: Int = 0,  // 跳转类型
    var linkUrl: String = "",  // 跳转链接
    var jumpAppId: String = ""  //小程序AppId
) : BaseEntity()

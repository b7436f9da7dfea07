/*
 * Describes one black point area: id, name, address, notes, coordinates and image links.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.util.ArrayList

/**
 * Only desp and imageUrls are nullable; imageUrls has no default, so every construction must pass
 * it.
 */
class GetBlackPointInfoResponse(
    /**
     * 黑点区域id
     */
    var id: String = "",

    /**
     * 黑点区域名称
     */
    var pointName: String = "",

    /**
     * 地址
     */
    var address: String = "",

    /**
     * 描述
     */
    var desp: String? = "",

    /**
     * 备注
     */
    var remark: String = "",

    /**
     * 纬度
     */
    var latitude: Double = 0.0,

    /**
     * 经度
     */
    var longitude: Double = 0.0,

    /**
     * 图片链接
     */
    var imageUrls: ArrayList<String>?

) : BaseEntity()

package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 保存图片到相册 Invoker
 */
class SaveImageToAlbumRequest : BaseEntity() {
    /**
     * 要下载的图片url
     */
    var imageURL: String = ""
}

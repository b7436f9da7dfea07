/*
 * Pairs UploadShareDetailRequest with the endpoint that uploads one vehicle detail item. Pictures
 * go to a separate endpoint, the one in UploadDetailPictureProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.share

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.request.UploadShareDetailRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 *
 *       描述：上传车辆的某条详细资料
 */
class UploadShareDetailProtocol: RyTaxiBaseProtocol<UploadShareDetailRequest>() {

    override fun getPath(): String {
        return "/driver/internal/share/activity/uploadShareDetail"
    }
}

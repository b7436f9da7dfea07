/*
 * Pairs UploadDetailPictureRequest with the endpoint that uploads one picture for a vehicle detail
 * item. Everything except the path is inherited from RyTaxiBaseProtocol.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.share

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.request.UploadDetailPictureRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.net.RyTaxiBaseProtocol

/**
 *
 *       描述：上传车辆的某条详细资料图片
 */
class UploadDetailPictureProtocol: RyTaxiBaseProtocol<UploadDetailPictureRequest>() {

    override fun getPath(): String {
        return "/driver/internal/share/activity/uploadDetailPicture"
    }
}

/*
 * Request attaching a picture URL, picture type and remark to one share detail chosen by detailId;
 * only remark is non-nullable.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class UploadDetailPictureRequest(
    /**
     * 主键ID
     */
    var detailId: Int? = 0,

    /**
     * 照片类型
     */
    var driverPictureType: Int? = 0,

    /**
     * 照片路径
     */
    var pictureUrl: String? = "",

    /**
     * 备注
     */
    var remark: String = "",
) : BaseJsonRequest()

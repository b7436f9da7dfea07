/*
 * Request reporting one share made for a driver record: the sharer's name, the result, which
 * defaults to 1, and the channel, which defaults to 0.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.share.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class UploadShareDetailRequest(
    /**
     * 主键id
     */
    var driverRecordId: Int? = 0,

    /**
     * 微信名称
     */
    var shareName: String = "",

    /**
     * 分享结果
     */
    var shareResult: Int = 1,

    /**
     * 分享渠道
     */
    var shareType: Int = 0,
) : BaseJsonRequest()

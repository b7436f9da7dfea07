/*
 * Request body reporting the driver's online state: organization, work status, name, phone, upload
 * time and terminal type, which defaults to 1. Nothing here is filled automatically, so callers
 * must set each field.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class UpLoadOnlineInfoRequest : BaseJsonRequest() {

    var organizationId: Int = 0

    /**
     * 司机工作状态
     */
    var workStatus: Int = 0

    /**
     * 司机姓名
     */
    var driverName: String = ""

    /**
     * 司机手机号
     */
    var driverPhone: String = ""

    /**
     * 上传时间
     */
    var upLoadTime: String = ""

    /**
     * 终端类型
     */
    var onlineType: Int = 1
}

/*
 * One past check-in with its address, time and plate number, all empty strings until set.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class CheckInRecord : BaseEntity() {
    var signInAddress: String = ""
    var signInTime: String = ""
    var plateNo: String = ""
    var signInType: Int = 1 // 签到类型 // 1 普通站点签到；2 二维码签到
}

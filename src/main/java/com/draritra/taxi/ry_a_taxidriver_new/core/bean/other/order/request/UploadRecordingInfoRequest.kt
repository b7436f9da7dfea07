/*
 * Request body describing an uploaded recording: order number, start and end times, URL and upload
 * time, plus a taxi-driver flag.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

/**
 * describe：上传录音信息Request参数
 */
class UploadRecordingInfoRequest(
    //是否网约出租车司机（1是 0否）
    var isTaxiOnlineDriver: Int = 0,
    //拼车编号
    var orderNo: String? = "",
    //录音结束时间
    var recordingEndTime: String? = "",
    //录音开始时间
    var recordingStartTime: String? = "",
    //录音URL
    var recordingUrl: String? = "",
    //上传时间
    var uploadTime: String? = ""
) : BaseJsonRequest() {
    /**
     * Runs after the constructor arguments are set; when a user is logged in, their boolean flag
     * replaces any passed value as 1 or 0, otherwise the argument (default 0) stays.
     */
    init {
        if (AppRegistry.getConfig().userManager.isLoggedIn) {
            isTaxiOnlineDriver =
                if (AppRegistry.getConfig().userManager.user.isTaxiOnlineDriver) 1 else 0
        }
    }
}

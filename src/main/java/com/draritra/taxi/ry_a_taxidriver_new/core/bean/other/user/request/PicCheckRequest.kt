/*
 * Image review request: callers give the images, reason and scenario, and construction fills the
 * device details and, if a user is logged in, the driver's phone.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.PicDemoResponse

/*
 * 描述  图片审核请求实体
 */
class PicCheckRequest(
    var deviceId: String = "",
    var deviceModel: String = "",
    var driverPhone: String = "",
    var imgUrls: ArrayList<PicDemoResponse> = arrayListOf(),//图片地址
    var reason: String = "",//原因
    var reasonType: Int = 0,//原因类型
    var scenarioType: Int = 1//场景类型
) : BaseJsonRequest() {
    /**
     * The device fields are set unconditionally, so values passed for deviceId or deviceModel
     * never survive construction.
     */
    init {
        deviceId = AppRegistry.getConfig().getAppInfo().getDeviceId()
        deviceModel = AppRegistry.getConfig().getAppInfo().getPhoneModel()
        // Only driverPhone depends on login; when logged out it keeps the passed value.
        if (AppRegistry.getConfig().getUserInfos().isLoggedIn()) {
            driverPhone = AppRegistry.getConfig().getUserInfos().getCurrentUser().getMobile()
        }
    }
}

/*
 * Request bean for fetching replacement parameters, with a fixed project type, theme colour and
 * app id, and a phone number set once from the app's login state.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry
import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 获取替换参数 Invoker类
 */
class GetReplaceParamObjectRequest : BaseEntity() {
    /**
     * 项目类型
     */
    val useScope: Int = 2

    /**
     * 主题色
     */
    val color: String = "FE3E36"

    /**
     * 微信APPID
     */
    val appId: String = "YOUR_WECHAT_APP_ID"

    /**
     * 手机号
     */
    var phone: String

    init {
        // The phone number is read only when the object is built, so a later login is not picked
        // up; a logged-out user gets an empty string.
        phone =
            if (AppRegistry.getConfig().userInfos.isLoggedIn) AppRegistry.getConfig().userInfos.currentUser.mobile
            else ""
    }
}

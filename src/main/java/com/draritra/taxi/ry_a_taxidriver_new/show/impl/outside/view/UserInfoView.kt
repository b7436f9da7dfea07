package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.view

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * Rendering happens only after both user and driver responses have loaded; the WeChat name
 * arrives separately through showWechatName.
 */
interface UserInfoView : PermissionView {
    /**
     * 传入已加载完成的数据，由 View 完成渲染。
     *
     * @param userResponse 用户基础信息
     * @param driverInfo   司机详细信息
     */
    fun showUserInfo(userResponse: UserResponse, driverInfo: GetDriverInfoResponse)

    /** 展示微信昵称 */
    fun showWechatName(name: String)
}

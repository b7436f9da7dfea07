package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TagListByDriverResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * Each row visibility is set by a separate call, so changing one does not change the
 * others.
 */
interface DriverTagView : PermissionView{
    fun showTagList(tagsList: ArrayList<TagListByDriverResponse>)
    fun setRegisterOnlineDriverVisible(visible: Boolean)

    fun showUser(response: UserResponse)
    fun setAccountOpeningVisible(visible: Boolean)
    fun setSettingVisible(visible: Boolean)
}

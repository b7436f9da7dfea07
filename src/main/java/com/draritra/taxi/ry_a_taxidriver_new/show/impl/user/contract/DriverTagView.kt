package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.TagListByDriverResponse
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

/**
 * Checked, enabled and visible are set by separate calls, so changing one does not change the
 * others.
 */
interface DriverTagView : PermissionView{
    fun showTagList(tagsList: ArrayList<TagListByDriverResponse>)
    fun setTagChecked(checked: Boolean)

    fun showUser(response: UserResponse)
    fun setTagEnabled(enabled: Boolean)
    fun setTagVisible(visible: Boolean)
}

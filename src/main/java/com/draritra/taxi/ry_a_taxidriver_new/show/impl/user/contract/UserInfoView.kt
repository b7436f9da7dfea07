/*
 * A PermissionView contract with one method passing a non-null UserResponse to the screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface UserInfoView : PermissionView {
    fun showUserInfo(info: UserResponse)
}

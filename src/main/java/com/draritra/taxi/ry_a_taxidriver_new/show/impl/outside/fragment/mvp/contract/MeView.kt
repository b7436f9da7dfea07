/*
 * Contract through which the me presenter hands the logged-in user's data to the screen for
 * display.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.UserResponse

interface MeView : LoadingPageView {
    fun showUserInfo(userResponse: UserResponse)
}

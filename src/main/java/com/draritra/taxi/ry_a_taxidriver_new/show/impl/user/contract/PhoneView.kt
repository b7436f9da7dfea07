/*
 * Declares screen callbacks to show a phone number and apply an integer state.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface PhoneView : PermissionView{

    fun showPhone(phone: String)
    fun updateView(state: Int)
}

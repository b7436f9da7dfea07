/*
 * Declares one callback through which a presenter hands a card verification response to the
 * screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.VerifyCardResponse
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface VerifyCardView : PermissionView{
    fun showVerifyResult(response: VerifyCardResponse)
}

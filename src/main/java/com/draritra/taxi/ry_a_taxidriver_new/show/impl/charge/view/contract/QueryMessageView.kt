/*
 * Declares a PermissionView contract with one callback that receives a query message as a String.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface QueryMessageView : PermissionView {
    fun showQueryMessage(message: String)
}

/*
 * One PermissionView callback taking id and status as raw Ints plus nullable detail.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface ResultView3 : PermissionView {
    fun showResult(id: Int, status: Int, detail: String?)
}

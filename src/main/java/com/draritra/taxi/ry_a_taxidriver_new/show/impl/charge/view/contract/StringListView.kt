/*
 * Declares a PermissionView contract to show a String list, either on its own or together with an
 * Int index.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface StringListView : PermissionView {
    fun showStringList(list: ArrayList<String>)
    fun showStringListAt(list: ArrayList<String>, index: Int)
}

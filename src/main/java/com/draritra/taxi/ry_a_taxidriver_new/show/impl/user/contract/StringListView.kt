/*
 * A PermissionView contract whose one method hands over a plain ArrayList of Strings.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView
import java.util.ArrayList

interface StringListView : PermissionView {
    fun showStringList(list: ArrayList<String>)
}

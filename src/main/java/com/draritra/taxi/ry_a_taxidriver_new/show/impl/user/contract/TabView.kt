/*
 * Extends DialogView with an argument-free record action and an Int tab position.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface TabView : DialogView {
    fun openCheckInRecords()
    fun selectTab(position: Int)
}

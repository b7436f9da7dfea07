/*
 * Extends DialogView with one argument-free method, showRefresh, and nothing else.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface RefreshView : DialogView {
    fun showRefresh()
}

package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ItemActionView : DialogView {
    /**
     * The start and end calls take no item position, so implementers track which item is acting.
     */
    fun onItemActionStart()
    fun onItemActionEnd()
}

package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

interface ItemActionView : DialogView {
    /**
     * refresh reloads from the first page; loadMore requests the next page.
     */
    fun refresh()
    fun loadMore()
}

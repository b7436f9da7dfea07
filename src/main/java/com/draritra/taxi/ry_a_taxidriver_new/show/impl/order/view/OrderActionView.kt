package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Presenter side of the order chat: a tapped common phrase is sent, the action button looks up the
 * passenger's contact.
 */
interface OrderActionView : DialogView {
    fun sendCommonPhrase(position: Int)
    fun contactPassenger()
}

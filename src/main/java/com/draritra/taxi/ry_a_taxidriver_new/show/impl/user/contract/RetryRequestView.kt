package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Adds only a submit action to the DialogView contract.
 */
interface RetryRequestView : DialogView{

    fun submit()

}

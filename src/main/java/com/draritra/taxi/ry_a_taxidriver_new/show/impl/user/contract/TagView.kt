package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Only a closePage action is added to the DialogView contract.
 */
interface TagView : DialogView{

    fun closePage()

}

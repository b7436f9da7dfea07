package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * Adds the black point map actions (photos, point selection, all points) to DialogView.
 */
interface DetailActionView : DialogView{
    fun openPhotos()

    fun selectPoint(position: String)

    fun showAllPoints()
}

/*
 * Extends the image picker contract with index-based picture actions: sample preview, deletion,
 * tapping, and a submit action.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView

interface CountView : ImagePickerView {

    fun showSamplePicture(index: Int)

    fun deletePicture(index: Int)

    fun onPictureClick(index: Int)

    fun submit()

}

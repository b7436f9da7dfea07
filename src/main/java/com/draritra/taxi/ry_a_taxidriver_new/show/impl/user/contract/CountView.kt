package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView

/**
 * Extends ImagePickerView, so implementations also supply its image picking callbacks.
 */
interface CountView : ImagePickerView {

    fun showState(status: Int)

    fun showCount(count: Int)

    fun showSelected(value: Int)

    fun onRetry()

}

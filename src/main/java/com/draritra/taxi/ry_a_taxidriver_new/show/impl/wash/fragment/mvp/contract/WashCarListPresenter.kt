/*
 * Declares what the wash-car list view can ask its presenter to do, from reloading and filtering
 * to opening pickers and handling item clicks.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.wash.fragment.mvp.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface WashCarListPresenter : PageView {

    fun refresh()

    fun filterByPlateNo(plateNo: String)

    fun setWashType(type: Int)

    fun showTypeSelector()

    fun showDatePicker()

    fun onTypeSelected(position: Int)

    fun onItemClick(position: Int)
}

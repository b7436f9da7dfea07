/*
 * Calls the monthly screen makes on its presenter: store the query, reload, open the month picker.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface IChangingElectricityOrderPresenter : PageView {
    fun setQuery(phone: String?, idCard: String?)
    fun refresh()
    fun showDatePicker()
}

/*
 * Actions a requirement list page offers: tab choice, refresh, management, month picking and item
 * opening.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.substitute.fragment.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface RequirementPresenter: PageView {
    fun setListType(listType: Int)
    fun refresh()
    fun openManagement()
    fun showDatePicker()

    fun onItemClick(position: Int)
}

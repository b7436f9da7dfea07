/*
 * Declares three service score page actions: opening details, opening rules and picking a date.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.DialogView

/**
 * < service score page actions >
 */
interface PageActionView: DialogView {

    fun openScoreDetails()
    fun openScoreRules()
    fun showDatePicker()
}

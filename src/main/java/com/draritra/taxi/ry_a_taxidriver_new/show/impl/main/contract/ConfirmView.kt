/*
 * Declares two page callbacks: opening a date picker and closing the page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

/**
 * < 流水明细 contract >
 */
interface ConfirmView: PageView {

    fun showDatePicker()
    fun closePage()
}

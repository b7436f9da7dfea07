/*
 * Extends PageView with three argument-free actions: two driver-type choices and closePage.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface StepView : PageView {
    fun chooseFirstDriverType()
    fun chooseSecondDriverType()
    fun closePage()
}

/*
 * Actions the me screen triggers from its avatar and entries, each opening another page.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface MeActions : PageView {
    fun openProfile()
    fun openAgreement()
    fun openAboutUs()
    fun openCustomerService()
}

/*
 * Extends LoadingPageView with one callback that selects a list tab by a String status.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView

interface SiteMessageView : LoadingPageView {
    fun selectListTab(status: String)
}

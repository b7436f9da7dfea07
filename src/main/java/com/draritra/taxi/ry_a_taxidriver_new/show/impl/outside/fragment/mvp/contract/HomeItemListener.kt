/*
 * Callback through which the home screen reports a tapped menu position.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.outside.fragment.mvp.contract

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface HomeItemListener : PageView {
    fun onItemClick(index: Int)
}

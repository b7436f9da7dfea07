/*
 * Calls the history screen makes on its presenter: store the query, reload from the start, fetch
 * more.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.fragment.view

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView

interface IChangingElectricityHistoryPresenter : PageView {
    fun setQuery(phone: String?, IDCard: String?)
    fun refresh()
    fun loadMore()
}

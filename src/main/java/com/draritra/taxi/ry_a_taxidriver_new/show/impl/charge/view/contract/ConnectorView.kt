package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.view.contract

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.ConnectorInfo
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PermissionView

interface ConnectorView : PermissionView {
    fun selectConnector(index: Int)
    /**
     * Takes two raw Ints, index first, then count, and swapping them still compiles.
     */
    fun setConnectorCount(index: Int, count: Int)
    fun showConnectors(connectors: ArrayList<ConnectorInfo>?)
}

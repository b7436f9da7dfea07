package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event

/**
 * Asks the charge screens to reload. Type 0 reloads the station list tab, type 1 the order list;
 * a non-empty status names the order status filter the order list should switch to.
 */
class RefreshListEvent(val type: Int, val status: String = "")

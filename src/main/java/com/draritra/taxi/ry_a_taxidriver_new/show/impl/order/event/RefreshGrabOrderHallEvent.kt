package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Asks the order-hall tab of the given type (0 real-time, 1 booked, 2 missed) to reload its list.
 */
class RefreshGrabOrderHallEvent(
    var type: Int = 0
) : BaseEntity()

/*
 * Event carrying an integer jump result from advertising access.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class AdvertisingAccessResultEvent(
    val jumpResult: Int
) : BaseEntity()

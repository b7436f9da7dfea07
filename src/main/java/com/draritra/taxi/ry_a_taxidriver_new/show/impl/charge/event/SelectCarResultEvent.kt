/*
 * Event carrying a selected plate number, which may be null.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.event

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class SelectCarResultEvent(
    val plateNo: String?
) : BaseEntity()

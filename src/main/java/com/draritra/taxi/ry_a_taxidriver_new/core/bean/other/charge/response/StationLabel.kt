package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * A label shown on a station (0 parking, 1 seat fee, 2 activity, 3 discount): its text, background
 * and icon drawables and text colour. Built on the client, not read from a response.
 */
class StationLabel(
    var type: Int = 0,
    var labelName: String = "",
    var backgroundRes: Int = 0,
    var iconRes: Int = 0,
    var labelColor: String = ""
) : BaseEntity() {
    constructor(type: Int, labelName: String, backgroundRes: Int, labelColor: String) :
            this(type, labelName, backgroundRes, 0, labelColor)
}

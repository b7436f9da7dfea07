package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Place the web page asks to navigate to (toNavigation): its name and coordinates.
 */
class ToNavigationRequest : BaseEntity() {
    var name: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}

package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Action the web page reports through doAction: 1 complete, 2 cancel, 3 close.
 */
class DoActionRequest : BaseEntity() {
    var type: Int = 0
}

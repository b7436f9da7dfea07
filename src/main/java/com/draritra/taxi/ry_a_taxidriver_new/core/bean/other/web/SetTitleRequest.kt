package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * Title the web page asks the native title bar to show (setTitle).
 */
class SetTitleRequest : BaseEntity() {
    var title: String = ""
}

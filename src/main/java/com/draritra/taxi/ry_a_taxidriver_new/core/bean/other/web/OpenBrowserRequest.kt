package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 打开浏览器 Invoker
 */
class OpenBrowserRequest : BaseEntity() {
    /**
     * 要打开的url
     */
    var url: String = ""
}

package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 打开原生页面请求 Invoker
 */
class OpenNativeViewRequest : BaseEntity() {
    /**
     * 要打开安卓页面
     */
    var android: String = ""
}

package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.web

import com.briroria.draritra.lib_common.base.bean.BaseEntity

/**
 * 获取状态栏高度 Invoker
 */
class GetStatusBarHeightRequest : BaseEntity() {
    /**
     * 状态栏高度
     */
    var statusBarHeight: Int = 0
}

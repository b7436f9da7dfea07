/*
 * One message record: ids, title, content, send time, link, and coded view and source fields.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

class Records : BaseEntity() {
    /**
     * 1 未浏览  2已浏览
     */
    var viewStatus: Int = 0

    var msgId = ""

    var title = ""

    var content = ""

    var miniProgramId = ""

    var sendTime = ""

    var url = ""

    /**
     * 1 批量 2单条
     */
    var viewType = ""

    /**
     * Z 在线约车
     * T 包车
     */
    var source = ""
}

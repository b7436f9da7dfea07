/*
 * Request body carrying a list of items for review, each with a type, a picture URL, a status and
 * a picture remark, built on the shared JSON request base.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest
import com.briroria.draritra.lib_common.base.bean.BaseEntity

class SubmitCheckingRequest : BaseJsonRequest() {

    /**
     * Stays null until a caller assigns a list.
     */
    var infoRequestList: ArrayList<InfoRequestList>? = null

    class InfoRequestList : BaseEntity() {
        /**
         * 审核类型
         */
        var type: Int = 1

        /**
         * 图片地址
         */
        var picUrl: String = ""

        /**
         * 审核状态
         */
        var checkStatus: Int = 0

        /**
         * 图片备注
         */
        var picRemark: String = ""
    }
}

/*
 * Describes one signed task with its signing time, driver name and signature image URL, and is
 * Serializable.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.video.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity
import java.io.Serializable

class SignedListResponse(
    var taskProgressId: String = "",// 任务进度ID
    var taskName: String = "",// 任务名称
    var signTime: String = "",// 签名时间
    var driverName: String = "",// 签名司机姓名
    var signatureUrl: String = ""// 签名图片URL
) : BaseEntity(), Serializable {

    companion object {
        /**
         * A fixed version id means Java serialization does not depend on a computed class hash.
         */
        private const val serialVersionUID = -2453621471283556224L
    }
}

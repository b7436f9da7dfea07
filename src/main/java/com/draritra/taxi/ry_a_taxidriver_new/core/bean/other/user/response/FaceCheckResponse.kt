/*
 * Carries a face check outcome: per-item results, an error flag, and fallback error text.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.io.Serializable
import java.util.ArrayList

class FaceCheckResponse(
    var isError: Boolean = false
) : BaseEntity(), Serializable {
    /**
     * 验证结果
     */
    var resultStatusItems: ArrayList<FaceCheckItem>? = null

    var scenarioTypeResult = 0

    /**
     * Both error strings start with defaults, so failure text exists even when never set.
     */
    var errorTitle: String = "识别验证失败"

    var errorMsg: String = "请根据提示面向屏幕完成人像采集"
}

/*
 * Holds a face identification reply as strings, each defaulting to empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response

import com.briroria.draritra.lib_common.base.bean.BaseEntity

import java.io.Serializable

class FaceIdentificationResponse(
    /**
     * 错误码
     */
    var code: String = "",

    /**
     * 错误信息
     */
    var message: String = "",

    /**
     * 验证结果
     */
    var result: String = "",

    /**
     * 相似度
     */
    var similarity: String = ""

) : BaseEntity(), Serializable {

    /**
     * 活体验证的质量校验没有通过的提示信息
     */
    var prompt: String = ""

    /**
     * Only the exact, case-sensitive string "valid" counts as success; an empty or any other value
     * does not.
     */
    fun isSuccess(): Boolean {
        return result == "valid"
    }
}

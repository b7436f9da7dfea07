/*
 * Request body that reports a failed liveness check with the identification id, error message and
 * returned token, all nullable strings that start empty.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request

import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonRequest

class YiDunLivenessFailRequest: BaseJsonRequest {

    // 易盾Id
    var faceIdentificationId: String? = ""

    // 错误信息
    var errorMsg: String? = ""

    // 返回的验证token
    var token: String? = ""

    constructor() {}
    /**
     * Values are stored unchanged, so null arguments stay null.
     */
    constructor(faceIdentificationId: String?, errorMsg: String?, token: String?) {
        this.faceIdentificationId = faceIdentificationId
        this.errorMsg = errorMsg
        this.token = token
    }
}
